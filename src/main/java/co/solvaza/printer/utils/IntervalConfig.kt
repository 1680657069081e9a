/*
 * Holds an interval length and trigger names, parsed from JSON by the companion function, which
 * returns null instead of throwing.
 */
package co.solvaza.printer.utils

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import unnamed.buildGson
import unnamed.logError

@Keep
data class IntervalConfig(val time: Long, val triggers: List<String>) {
    companion object {
        /**
         * Any exception during parsing is logged and mapped to null, so callers must check the
         * result before use.
         */
        fun getIntervalConfig(json: String): IntervalConfig? {
            return try {
                val intervalConfig = object : TypeToken<IntervalConfig>() {}
                buildGson().fromJson<IntervalConfig>(json, intervalConfig.type)
            } catch (e: Exception) {
                e.logError()
                null
            }
        }
    }
}
