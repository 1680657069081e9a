package unnamed

/**
 * The new array has the same runtime component type as reference, so the Array<T> cast holds. Its
 * slots start null.
 */
internal fun <T> newArrayOfSize(reference: Array<T>, size: Int): Array<T> =
    @Suppress("UNCHECKED_CAST") (java.lang.reflect.Array.newInstance(reference::class.java.componentType!!, size) as Array<T>)

/**
 * Checks that `toIndex` is not greater than the [size] of the collection.
 *
 * @throws IndexOutOfBoundsException
 */
internal fun checkToIndex(toIndex: Int, size: Int) {
    // toIndex equal to size is allowed, because toIndex is exclusive.
    if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
}
