/*
 * Produces time marks and readings by delegating to RealtimeTimeSource; markNow wraps the current
 * reading in a ValueTimeMark.
 */
package unnamed

internal object MonotonicTimeSource {
    fun markNow(): TimeMark {
        return ValueTimeMark(reading())
    }

    fun reading(): Long {
        return RealtimeTimeSource.read()
    }

    override fun toString(): String {
        return RealtimeTimeSource.toString()
    }
}
