/*
 * Wraps a failure cause with a handled flag that moves from 0 to 1 at most once. The flag changes
 * only through a shared atomic field updater, so compareAndSetHandled returns true to a single
 * caller.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal open class HandledException(
    @JvmField public val cause: Throwable,
    handled: Boolean = false,
) {
    /**
     * AtomicIntegerFieldUpdater needs a volatile Int field with this exact name, so renaming or
     * retyping it breaks the updater.
     */
    @Volatile
    private var _handled = if (handled) 1 else 0

    val isHandled: Boolean
        get() = _handled != 0

    companion object {
        @JvmField
        val handledUpdater: AtomicIntegerFieldUpdater<HandledException> =
            AtomicIntegerFieldUpdater.newUpdater(HandledException::class.java, "_handled")
    }

    fun compareAndSetHandled(): Boolean {
        return handledUpdater.compareAndSet(this, 0, 1)
    }

    override fun toString() = "${identityString(this)}[$cause]"
}
