/*
 * Exception that records a cancelled continuation: it wraps the given cause, or builds a
 * CancellationException naming the continuation when the cause is null. An atomic 0-to-1 flag lets
 * exactly one caller claim its resumption.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class CancelledContinuation(
    continuation: Continuation<*>,
    cause: Throwable?,
    handled: Boolean
) : HandledException(
    if (cause == null) CancellationException("Continuation $continuation was cancelled normally") else cause,
    handled
) {
    @Volatile
    private var _resumed = 0

    companion object {
        /**
         * newUpdater finds _resumed by name, so renaming that field, or making it anything other
         * than a volatile Int, makes it throw during class initialisation.
         */
        val resumedUpdater =
            AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation::class.java, "_resumed")
    }

    // returns true if we successfully marked it as resumed
    fun tryResume(): Boolean = resumedUpdater.compareAndSet(this, 0, 1)
}
