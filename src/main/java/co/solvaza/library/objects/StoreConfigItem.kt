package co.solvaza.library.objects

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import unnamed.buildGson

/**
 * One store of the remote store config: the products it offers in order, the id part of the
 * promoted one, and its type ("direct" for the direct store, "store" for the store screen).
 */
@Keep
class StoreConfigItem(
    val name: String = "",
    val items: List<String> = emptyList(),
    val promoted: String = "",
    @SerializedName("trial_items") val trialItems: List<String> = emptyList(),
    val type: String = "",
    val enabled: Boolean = true
) {
    companion object {
        private const val DIRECT_TYPE = "direct"
        private const val STORE_TYPE = "store"
        private const val PROMOTED_TYPE = "promoted"

        fun defaultType() = DIRECT_TYPE

        fun defaultDSType() = DIRECT_TYPE

        fun promotedType() = PROMOTED_TYPE

        /** The stores of a config; none when it cannot be read. */
        fun parseList(json: String): List<StoreConfigItem> = try {
            buildGson().fromJson<List<StoreConfigItem>>(json, object : TypeToken<List<StoreConfigItem>>() {}.type)
                ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }

        /** The first enabled store of the given type. */
        fun fromType(json: String, type: String) = parseList(json).firstOrNull { it.type == type && it.enabled }

        /** The store screen's config. */
        fun parse(json: String) = fromType(json, STORE_TYPE)

        /** The direct store's config. */
        fun fromRemote(json: String) = fromType(json, DIRECT_TYPE)

        /** The first enabled store of the config, whatever its type. */
        fun fromCache(json: String) = parseList(json).firstOrNull { it.enabled }
    }
}
