package unnamed

/** How often a rating event has happened in this run of the app, against its threshold. */
class RatingCounter(private val info: RatingEventInfo) {
    private var count = 0

    fun info() = info

    fun count() = count

    fun setCount(count: Int) {
        this.count = count
    }
}
