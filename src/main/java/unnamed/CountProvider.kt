package unnamed

interface CountProvider {
    /**
     * Implementations that do not override this report zero.
     */
    fun count(): Int {
        return 0
    }

    /** The screen's layout; 0 selects its view binding. */
    fun getLayoutResourceId(): Int = count()

}
