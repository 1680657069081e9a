/*
 * Describes purchasable items read from a JSON list, with helpers that fill in a price and decide
 * whether an item is a lifetime purchase.
 */
package co.solvaza.library.objects

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import java.util.Locale
import unnamed.buildGson
import unnamed.logError

@Keep
data class IAPItem(
    val item: String,
    val title: String,
    val format: String,
    val isPromoted: Boolean,
    val type: String?,
    private var isLifetime: Boolean? = false,
    var promotedStoreConfig: Boolean? = null,
) {
    /**
     * For example, an item "pro_Lifetime" with the flag left null still counts, because the id
     * check ignores case.
     */
    fun isLifetime(): Boolean {
        // Falls back to the product id when the flag is not set to true
        return isLifetime == true || item.lowercase(Locale.ROOT).contains("lifetime")
    }

    fun parseFormat(price: String): String {
        // Every "%@" is replaced, so the format "%@ / month" with the price "4.99" gives "4.99 /
        // month".
        return format.replace("%@", price)
    }

    companion object {
        fun fromJsonList(json: String): List<IAPItem> {
            return try {
                buildGson().fromJson(
                    json,
                    object : TypeToken<List<IAPItem>>() {}.type,
                )
            } catch (exception: Exception) {
                // Any parse failure is logged and returns an empty list instead of propagating.
                exception.logError()
                emptyList()
            }
        }
    }
}
