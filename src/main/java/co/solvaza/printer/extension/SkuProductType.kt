/*
 * Subscription kinds, each pairing a display-name string resource, a unit string resource and a
 * priority.
 */
package co.solvaza.printer.extension

import co.solvaza.printer.R

/**
 * Trials reuse the paid unit resources. Priorities repeat: LIFE_TIME and LIFE_TIME_TRIAL are both
 * 0, and MONTHLY_TRIAL matches HALF_YEAR at 2.
 */
enum class SkuProductType(val displayName: Int, val unitPrice: Int, val priority: Int) {
    LIFE_TIME(R.string.lifetime, R.string.lifetime, 0),
    YEARLY(R.string.yearly, R.string.year, 1),
    HALF_YEAR(R.string.half_year_name, R.string.half_year_unit, 2),
    MONTHLY(R.string.monthly, R.string.month, 3),
    WEEKLY(R.string.weekly, R.string.week, 4),
    LIFE_TIME_TRIAL(R.string.lifetime_trial, R.string.lifetime, 0),
    YEARLY_TRIAL(R.string.yearly_trial, R.string.year, 1),
    MONTHLY_TRIAL(R.string.monthly_trial, R.string.month, 2),
    WEEKLY_TRIAL(R.string.weekly_trial, R.string.week, 3),
}
