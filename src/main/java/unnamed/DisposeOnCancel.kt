package unnamed

/**
 *  Disposes a specified [handle] when the job is cancelled.
 */
internal class DisposeOnCancel(private val handle: DisposeHandle) : CancelHandler()  {
    /**
     * The handle is disposed for any cause, null included.
     */
    override fun invoke(cause: Throwable?) = handle.dispose()
    override fun toString(): String = "DisposeOnCancel[$handle]"
}
