package unnamed

data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: f83? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    /**
     * This is true only when cancelCause is set. The result is kept either way.
     */
    val isCancelled: Boolean get() = cancelCause != null

    // Passes the cause to the cancel handler and to the onCancellation block, where present
    fun invokeHandlers(cont: i83<*>, cause: Throwable) {
        // The cancel handler is invoked before the onCancellation block.
        cancelHandler?.let { cont.l(it, cause) }
        onCancellation?.let { cont.m(it, cause) }
    }
}
