/*
 * Lazily flattens a sequence: each source element is transformed, turned into an iterator, and
 * that iterator's items are yielded in order. Elements whose iterator is empty are skipped.
 */
package unnamed

import java.util.NoSuchElementException

internal class TransformingSequence<T, R, E> constructor(private val sequence: Sequence<T>, private val transformer: (T) -> R, private val iterator: (R) -> Iterator<E>) : Sequence<E> {
    public override fun iterator(): Iterator<E> {
        return object : Iterator<E> {
            var currentIterator: Iterator<E>? = null
            val sourceIterator: Iterator<T> = sequence.iterator()

            /**
             * Ensures currentIterator has an item, dropping an exhausted one and pulling source
             * elements until one yields items; e.g. sources mapping to [] and [1,2] skip the first
             * and yield 1.
             */
            private fun advance(): Boolean {
                val tempCurrentIterator = currentIterator
                if (null != tempCurrentIterator && !tempCurrentIterator.hasNext()) {
                    currentIterator = null
                }
                if (currentIterator == null) {
                    while (sourceIterator.hasNext()) {
                        val element = sourceIterator.next()
                        val currentIterator = iterator(transformer(element))
                        if (currentIterator.hasNext()) {
                            this.currentIterator = currentIterator
                            return true
                        }
                    }
                    return false
                }
                return true
            }

            public override fun next(): E {
                // Calls advance itself, so next works without a prior hasNext, and repeated
                // hasNext calls consume nothing.
                if (!advance()) throw NoSuchElementException()
                return currentIterator!!.next()
            }

            public override fun hasNext(): Boolean {
                return advance()
            }
        }
    }
}
