/*
 * Wraps a factory so each iteration gets a fresh iterator whose elements are paired with indexes.
 */
package unnamed

class IteratorFactoryIterable<out T>(iteratorFactory: () -> Iterator<T>) : Iterable<IndexedValue<T>> {

    private val iteratorFactory = iteratorFactory

    override fun iterator(): Iterator<IndexedValue<T>> {
        return IndexingIterator(iteratorFactory())
    }
}
