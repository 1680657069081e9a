/*
 * Weak reference that keeps its referent's hash, or 0 for null, so the hash is still usable after
 * the referent is collected.
 */
package unnamed

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

class HashedWeakReference<T>(ref: T?, queue: ReferenceQueue<T>?) :
    WeakReference<T>(ref, queue) {
    @JvmField
    val hash: Int = ref?.hashCode() ?: 0
}
