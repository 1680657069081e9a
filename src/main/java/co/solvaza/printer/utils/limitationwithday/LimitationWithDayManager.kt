/*
 * Counts daily uses of premium print features and chooses a callback by comparing the count with
 * per-feature limits parsed from a remote-config JSON string. fechFromRemoteConfig must run first
 * to fill the in-memory limit list; until then getDataFromRemoteConfig returns null and the check
 * methods invoke nothing. Each check stores the count, last-use time and first-day flag in the
 * key-value store under "limitation_with_day_" plus the key's value. It then rereads that record
 * and compares the count with the first-day or later-day limit. The purchase-status variant skips
 * all of this for lifetime buyers.
 */
package co.solvaza.printer.utils.limitationwithday

import co.solvaza.library.managers.BillingClientManager
import com.google.errorprone.annotations.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.KeyValueStore
import unnamed.ToastUtils
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date

class LimitationWithDayManager(
    private val pref: KeyValueStore,
) {
    @Keep
    enum class KeyLimitationWithDay(val value: String) {
        PREMIUM_PRINT_FILE_DRIVE("premium_print_file_drive"),
        PREMIUM_PRINT_WEBPAGE("premium_print_webpage"),
        PREMIUM_PRINT_EMAIL("premium_print_email")
    }

    @Keep
    data class DataFromRemoteConfig(
        val key: String,
        val limitFirstDay: Int,
        val limitSecondDay: Int,
        val isEnable: Boolean = true,
    )

    @Keep
    data class DataFromSharePref(
        var usage: Int,
        var lastestUsageDate: Long,
        var isFirstDay: Boolean,
    ) {
        /**
         * Compares calendar dates formatted as yyyy-MM-dd in the default time zone, so uses at
         * 23:59 and at 00:01 the next morning count as different days.
         */
        fun isLastestUsageDateBelongThisDay(): Boolean {
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            val toCompare = Date(lastestUsageDate)
            val today = Date()
            val dateToStringCompare = formatter.format(toCompare)
            val dateToStringToday = formatter.format(today)
            return dateToStringCompare == dateToStringToday
        }
    }

    /**
     * Empty until a parse succeeds, then replaced wholesale by each successful parse.
     */
    private val dataFromRemoteConfig = arrayListOf<DataFromRemoteConfig>()

    /**
     * A missing record starts in first-day mode with a count of 1. The first use on any later
     * calendar day clears the first-day flag and restarts the count at 1. The first-day limit
     * therefore applies only on the day of the very first use.
     */
    private fun increaseUsageToPref(key: KeyLimitationWithDay) {
        getDataFromPref(key)?.apply {
            if (isLastestUsageDateBelongThisDay()) {
                usage += 1
            } else {
                isFirstDay = false
                usage = 1
            }
            lastestUsageDate = Date().time
            setDataToPref(key, this)
        } ?: run {
            setDataToPref(key, DataFromSharePref(1, Date().time, true))
        }
    }

    fun checkAndInvoke(
        key: KeyLimitationWithDay,
        onUnderLimit: (() -> Unit)? = null,
        onAtLimit: (() -> Unit)? = null,
        onOverLimit: (() -> Unit)? = null,
        onDisabled: (() -> Unit)? = null,
        onLimitResolved: ((Int) -> Unit)? = null,
    ) {
        getDataFromRemoteConfig(key)?.apply {
            if (!isEnable) {
                onDisabled?.invoke()
                return
            }
            // The current use is counted before the comparison. With limitFirstDay 3, the third
            // call on day one sees usage 3 and fires onAtLimit, and the fourth fires onOverLimit.
            // Disabled or unconfigured keys are never counted.
            increaseUsageToPref(key)
            getDataFromPref(key)?.apply {
                var limit = limitSecondDay
                if (isFirstDay) {
                    limit = limitFirstDay
                }

                onLimitResolved?.invoke(limit)

                if (usage < limit) {
                    onUnderLimit?.invoke()
                } else if (usage == limit) {
                    onAtLimit?.invoke()
                } else {
                    onOverLimit?.invoke()
                }
            }
        }
    }

    fun checkAndInvokeWithPurchaseStatus(
        key: KeyLimitationWithDay,
        billingClientManager: BillingClientManager,
        onUnderLimit: (() -> Unit)? = null,
        onAtLimit: (() -> Unit)? = null,
        onOverLimit: (() -> Unit)? = null,
        onDisabled: (() -> Unit)? = null,
        onLimitResolved: ((Int) -> Unit)? = null,
    ) {
        // Lifetime buyers get onUnderLimit with no usage recorded and no onLimitResolved call.
        if (billingClientManager.isLifetime()) {
            onUnderLimit?.invoke()
            return
        }
        getDataFromRemoteConfig(key)?.apply {
            if (!isEnable) {
                onDisabled?.invoke()
                return
            }
            // Counting and comparison here match checkAndInvoke.
            increaseUsageToPref(key)
            getDataFromPref(key)?.apply {
                var limit = limitSecondDay
                if (isFirstDay) {
                    limit = limitFirstDay
                }

                onLimitResolved?.invoke(limit)

                if (usage < limit) {
                    onUnderLimit?.invoke()
                } else if (usage == limit) {
                    onAtLimit?.invoke()
                } else {
                    onOverLimit?.invoke()
                }
            }
        }
    }

    fun fechFromRemoteConfig(content: String?) {
        content?.let { rawContent ->
            try {
                // The TypeToken keeps the element type so Gson builds DataFromRemoteConfig items.
                // If parsing throws, the error is logged and the previously loaded list stays in
                // use.
                val listType: Type = object : TypeToken<List<DataFromRemoteConfig>>() {}.type
                val list: List<DataFromRemoteConfig> = Gson().fromJson(rawContent, listType)
                dataFromRemoteConfig.run {
                    clear()
                    addAll(list)
                }
            } catch (e: Exception) {
                ToastUtils.logError(e)
            }
        }
    }

    fun setDataToPref(key: KeyLimitationWithDay, data: DataFromSharePref) {
        pref.put("limitation_with_day_${key.value}", data)
    }

    fun getDataFromRemoteConfig(key: KeyLimitationWithDay): DataFromRemoteConfig? {
        // If the JSON lists the same key more than once, the first entry wins.
        return dataFromRemoteConfig.firstOrNull { it.key == key.value }
    }

    fun getDataFromPref(key: KeyLimitationWithDay): DataFromSharePref? {
        return pref.get(
            "limitation_with_day_${key.value}",
            DataFromSharePref::class.java,
        )
    }

    companion object {
        const val KEY_REMOTE_CONFIG = "limitation_with_day"
    }
}
