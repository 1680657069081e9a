/*
 * Wraps one Long reading from RealtimeTimeSource as an inline time mark. elapsedSince subtracts
 * another mark's reading through RealtimeTimeSource.minusRaw. It accepts only another
 * ValueTimeMark; any other mark type throws IllegalArgumentException.
 */
package unnamed

@JvmInline
internal value class ValueTimeMark internal constructor(private val reading: Long) : ComparableTimeMark {
    override fun elapsedSince(mark: ComparableTimeMark): Long {
        return minusImpl(this.reading, mark)
    }

    override fun toString(): String {
        return toStringImpl(this.reading)
    }

    companion object {
        fun minusRaw(m1: Long, m2: Long): Long {
            return RealtimeTimeSource.minusRaw(m1, m2)
        }

        /**
         * For example, marks read at 500 and 200 become minusRaw(500, 200).
         */
        fun minusImpl(m1: Long, mark: ComparableTimeMark): Long {
            when (mark) {
                is ValueTimeMark -> return minusRaw(m1, mark.reading)
                else -> throw IllegalArgumentException("Subtracting or comparing time marks from different time sources is not possible: ${toStringImpl(m1)} and $mark")
            }
        }

        fun toStringImpl(reading: Long): String {
            return "ValueTimeMark(reading=$reading)"
        }
    }

}
