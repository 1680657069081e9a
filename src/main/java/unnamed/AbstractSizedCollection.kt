package unnamed

import java.util.AbstractCollection

/**
 * Collection whose size is computed by [computeSize] on each call.
 */
internal abstract class AbstractSizedCollection<E> : AbstractCollection<E>() {
    abstract fun computeSize(): Int
    /**
     * Recomputed on every read, never cached, so computeSize should stay cheap.
     */
    final override val size: Int
        get() = computeSize()
}
