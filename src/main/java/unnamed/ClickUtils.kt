package unnamed

/** The debounce of the safe clicks. */
object ClickUtils {
    private const val SAFE_CLICK_DELAY = 500L

    /** How long after a safe click the next ones are ignored, in ms. */
    fun getSafeClickDelay(): Long = SAFE_CLICK_DELAY
}
