package unnamed

interface CountProvider {
    /**
     * Implementations that do not override this report zero.
     */
    fun count(): Int {
        return 0
    }
}
