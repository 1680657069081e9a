package unnamed

import java.util.concurrent.atomic.AtomicReference

object SegmentPool {
    /** The maximum number of bytes to pool.  */
    const val MAX_SIZE: Int = 64 * 1024 // 64 KiB.

    /** The number of bytes counted for each pooled segment. */
    const val SEGMENT_SIZE: Int = 8192

    val EMPTY_SEGMENT: Segment = Segment(ByteArray(0), 0, 0, false, false)

    /**
     * Number of segment pool buckets. We use one bucket per processor, scaled up to the nearest power
     * of two.
     */
    val BUCKET_COUNT: Int = Integer.highestOneBit((Runtime.getRuntime().availableProcessors() * 2) - 1)

    val hashBuckets: Array<AtomicReference<Segment?>> = Array(BUCKET_COUNT) {
        AtomicReference()
    }

    @JvmStatic
    fun take(): Segment {
        val bucket = bucketFor()

        // Swapping in EMPTY_SEGMENT marks the bucket as busy until it is set again below.
        val next = bucket.getAndSet(EMPTY_SEGMENT)
        when {
            next === EMPTY_SEGMENT -> {
                // We lost a race with another thread. Allocate a fresh segment.
                return Segment()
            }

            next == null -> {
                // No segments in this bucket!
                bucket.set(null)
                return Segment()
            }

            else -> {
                // We took a segment from the pool.
                bucket.set(next.next)
                next.next = null
                // Pooled segments use limit as the bucket's running byte total, so it must be
                // cleared before reuse.
                next.limit = 0
                return next
            }
        }
    }

    @JvmStatic
    fun recycle(segment: Segment) {
        // Only unlinked segments may be pooled.
        require(segment.next == null && segment.prev == null)
        if (segment.shared) return // This segment cannot be recycled.

        val bucket = bucketFor()
        val next = bucket.get()
        // Skip recycling rather than wait for the take() to finish.
        if (next === EMPTY_SEGMENT) return // A take() is in progress.

        val bucketLimit = next?.limit ?: 0
        if (bucketLimit >= MAX_SIZE) return // Pool is full.

        segment.next = next
        segment.pos = 0
        // Head limit holds the bucket's pooled bytes: onto a head of 8192 this gives 16384; at
        // 65536 (eight segments) the pool is full.
        segment.limit = bucketLimit + SEGMENT_SIZE

        if (!bucket.compareAndSet(next, segment)) {
            // We lost a race with another thread. Release the segment to the garbage collector.
            segment.next = null
        }
    }

    fun bucketFor(): AtomicReference<Segment?> {
        val threadId = Thread.currentThread().id.toInt()
        // Threads whose ids share the same low bits share a bucket.
        return hashBuckets[threadId and (BUCKET_COUNT - 1)]
    }
}
