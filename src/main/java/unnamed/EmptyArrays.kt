package unnamed

/**
 * A use-site independent empty array.
 */
internal object EmptyArrays {
    /**
     * One shared empty array, so callers avoid allocating a new one each time.
     */
    @JvmField
    internal val EMPTY_HANDLES: Array<Continuation<Unit>> = emptyArray()
}
