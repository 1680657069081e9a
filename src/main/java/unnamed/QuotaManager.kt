package unnamed

import android.content.Context
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap

/** A counted action, named by its remote-config key, and the uses a day allows (0: no limit). */
data class QuotaItem(val key: String, var threshold: Int)

/**
 * Counts a free user's uses of an action per day, under the action's remote-config key. A use
 * that finds the day's count at the threshold is refused and handed to [quotaCallBack] with the
 * key, which decides what follows (an ad, the store, a reset of the counter). The counts are kept
 * in the app's preferences, so a restart does not give the uses back.
 */
class QuotaManager(
    context: Context,
    private val isDebug: Boolean,
    quotas: List<QuotaItem>,
    private val quotaCallBack: (String) -> Unit,
) {
    private val prefs = context.getSharedPreferences("quota_counters", Context.MODE_PRIVATE)

    @Volatile
    private var isFreeUser = true

    val counters: MutableMap<String, Counter> = ConcurrentHashMap()

    init {
        quotas.forEach { counters[it.key] = Counter(it) }
    }

    /** The uses of one action on the day [type] (dd-MM-yyyy); a use on another day starts again. */
    inner class Counter(val item: QuotaItem) {
        var type: String = prefs.getString("${item.key}_day", null) ?: today()
            private set
        var count: Int = prefs.getInt(item.key, 0)
            private set

        fun setCount(count: Int) {
            this.count = count
            prefs.edit().putInt(item.key, count).putString("${item.key}_day", type).apply()
        }

        internal fun rollDay() {
            val day = today()
            if (type != day) {
                type = day
                setCount(0)
            }
        }
    }

    /** Paying users are not counted and never refused. */
    fun setFreeUser(isFree: Boolean) {
        isFreeUser = isFree
    }

    /** The uses a day allows for [key], as the remote config gives it. */
    fun setQuota(key: String, threshold: Int) {
        counters.getOrPut(key) { Counter(QuotaItem(key, threshold)) }.item.threshold = threshold
    }

    /** The uses of [key] left today; Int.MAX_VALUE where no limit applies. */
    fun getRemaining(key: String): Int {
        val counter = counters[key]
        if (!isFreeUser || counter == null || counter.item.threshold <= 0) return Int.MAX_VALUE
        counter.rollDay()
        return (counter.item.threshold - counter.count).coerceAtLeast(0)
    }

    /** Counts one use of [key]; false, after the callback, when today's uses are used up. */
    fun checkQuota(key: String): Boolean {
        val counter = counters[key]
        if (!isFreeUser || counter == null || counter.item.threshold <= 0) return true
        counter.rollDay()
        if (isDebug) logDebug("Quota $key: ${counter.count}/${counter.item.threshold}")
        if (counter.count >= counter.item.threshold) {
            quotaCallBack(key)
            return false
        }
        counter.setCount(counter.count + 1)
        return true
    }

    private fun today(): String = Calendar.getInstance().time.formatDate("dd-MM-yyyy")
}
