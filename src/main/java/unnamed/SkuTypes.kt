@file:JvmName("SkuTypes")

package unnamed

import co.solvaza.library.objects.SkuInfo
import co.solvaza.printer.extension.SkuProductType

/**
 * The plan of a store row: lifetime for a one-time product, else by its billing period, as a
 * trial where its first phase is free. Null for a period the store does not sell.
 */
fun SkuInfo.getSkuProductType(): SkuProductType? {
    if (isConsumable) return SkuProductType.LIFE_TIME
    return when (subscriptionPeriod) {
        "P1W" -> if (isTrial) SkuProductType.WEEKLY_TRIAL else SkuProductType.WEEKLY
        "P1M" -> if (isTrial) SkuProductType.MONTHLY_TRIAL else SkuProductType.MONTHLY
        "P6M" -> SkuProductType.HALF_YEAR
        "P1Y" -> if (isTrial) SkuProductType.YEARLY_TRIAL else SkuProductType.YEARLY
        else -> null
    }
}
