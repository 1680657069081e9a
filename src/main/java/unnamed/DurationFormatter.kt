package unnamed

import android.content.res.Resources
import co.solvaza.printer.R
import org.joda.time.Period

/** The text of a billing or trial period of the store (ISO 8601, e.g. "P3D", "P1W"). */
object DurationFormatter {
    /**
     * "3 days" in full, or "3-day" with [isFull] false and "-" as [separator]; the largest unit
     * of the period is named. Empty for a missing or unreadable period.
     */
    fun formatDuration(rawPeriod: String?, resources: Resources, separator: String? = null, isFull: Boolean = true): String {
        val period = try {
            Period.parse(rawPeriod.orEmpty())
        } catch (e: Exception) {
            return ""
        }
        val (count, unit) = listOf(
            period.years to R.plurals.duration_year,
            period.months to R.plurals.duration_month,
            period.weeks to R.plurals.duration_week,
            period.days to R.plurals.duration_day,
        ).firstOrNull { it.first > 0 } ?: return ""
        return "$count${separator ?: " "}${resources.getQuantityString(unit, if (isFull) count else 1)}"
    }
}
