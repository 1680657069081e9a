package unnamed

object ClickUtils {
    /** How long after a safe click further safe clicks are ignored, in ms: the debounce of setDebouncedClickListener. */
    fun getSafeClickDelay() = 300L
}
