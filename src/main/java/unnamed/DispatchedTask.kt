/*
 * Resumes a dispatched coroutine on a worker thread. run takes the subclass's state and installs
 * the continuation's thread context. It then resumes with success, the stored failure, or
 * cancellation if the job is inactive. Any throwable from resuming or from afterTask goes to
 * handleFatalException.
 */
package unnamed

import kotlinx.coroutines.CoroutinesInternalError
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

internal abstract class DispatchedTask<in T>(
    @JvmField public var resumeMode: Int
) : SchedulerTask() {
    /**
     * Only states wrapped in CompletedExceptionally count as failures; anything else, including
     * null, yields null.
     */
    internal open fun getExceptionalResult(state: Any?): Throwable? =
        (state as? CompletedExceptionally)?.cause

    @Suppress("UNCHECKED_CAST")
    internal open fun <T> getSuccessfulResult(state: Any?): T = state as T

    public abstract val delegate: Continuation<T>

    internal open fun cancelCompletedResult(takenState: Any?, cause: Throwable): Unit = Unit

    internal abstract fun takeState(): Any?

    final override fun run() {
        // The resume mode should have been set before dispatching.
        if (ASSERTIONS_ENABLED && resumeMode == -1) throw AssertionError()
        val taskContext = this.taskContext
        var fatalException: Throwable? = null
        try {
            // The delegate must be a DispatchedContinuation; any other type throws
            // ClassCastException, which the outer catch passes to handleFatalException.
            val delegate = delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val context = continuation.context
            // Install the continuation's thread context while it is resumed.
            val oldValue = updateThreadContext(context, delegate.countOrElement)
            // Only computed when thread elements were actually installed, so the finally block
            // knows what to undo.
            val undispatchedCompletion =
                if (oldValue !== NO_THREAD_ELEMENTS) continuation.updateUndispatchedCompletion(context, oldValue) else null
            try {
                val state = takeState()
                val exception = getExceptionalResult(state)
                // Cancellation is checked only in cancellable modes and only for successful
                // states; a stored failure is delivered unchanged even if the job is cancelled.
                val job = if (exception == null && resumeMode.isCancellableMode) context[Job] else null
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    cancelCompletedResult(state, cause)
                    val recovered =
                        if (RECOVER_STACK_TRACES && continuation is CoroutineStackFrame) recoverFromStackFrame(cause, continuation)
                        else cause
                    continuation.resumeWith(Result.failure(recovered))
                } else {
                    if (exception != null) continuation.resumeWith(Result.failure(exception))
                    else continuation.resumeWith(Result.success(getSuccessfulResult<T>(state)))
                }
            } finally {
                // Restores unless the undispatched completion's clearThreadContext returns false.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            // This instead of runCatching to have nicer stacktrace and debug experience
            fatalException = e
        } finally {
            // afterTask runs even when resuming failed; its own exception is captured rather than
            // thrown, so both can be reported.
            val result = runCatching {
                taskContext.afterTask()
            }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }

    internal fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception === null && finallyException === null) return
        // With two failures, the afterTask one is attached as suppressed to the resume failure,
        // and the resume failure becomes the cause.
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException
        val reason = CoroutinesInternalError("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause!!)
        handleCoroutineException(delegate.context, reason)
    }
}
