/*
 * Parses caller-supplied JSON strings with Gson into ad unit ids and into key/version pairs.
 * fetchFromRemoteConfig replaces the stored list, which getVersion then searches by a KeyUIVersion
 * value. Until a list has been loaded, getVersion returns null. Null content leaves the state
 * unchanged.
 */
package co.solvaza.printer.utils

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import unnamed.ToastUtils

class UIVersionManager {
    private val dataFromRemoteConfig = arrayListOf<DataFromRemoteConfig>()

    enum class KeyUIVersion(val value: String) {
        DS_ONBOARDING("ds_onboarding")
    }

    /**
     * Null content or malformed JSON gives null; the failure is logged, not thrown.
     */
    fun fetchAdsUnitId(content: String?): AdsUnitIdsConfig? {
        return try {
            content?.run {
                val type = object : TypeToken<AdsUnitIdsConfig>() {}.type
                val config: AdsUnitIdsConfig = Gson().fromJson(this, type)
                config
            }
        } catch (e: Exception) {
            ToastUtils.logException(e)
            null
        }
    }

    fun fetchFromRemoteConfig(content: String?) {
        try {
            content?.run {
                val type = object : TypeToken<List<DataFromRemoteConfig>>() {}.type
                val res: List<DataFromRemoteConfig> = Gson().fromJson(this, type)
                // The list is cleared only after parsing succeeds, so bad JSON leaves the previous
                // entries in place.
                dataFromRemoteConfig.clear()
                dataFromRemoteConfig.addAll(res)
            }
        } catch (e: Exception) {
            ToastUtils.logException(e)
        }
    }

    fun getVersion(keyUI: KeyUIVersion): Int? {
        // With duplicate keys, the first stored entry wins. An absent key returns null.
        return dataFromRemoteConfig.find { it.key == keyUI.value }?.version
    }

    data class DataFromRemoteConfig(
        val key: String,
        val version: Int
    )

    @Keep
    data class AdsUnitIdsConfig(
        @SerializedName("inter_ads_id") val interAdsId: String,
        @SerializedName("open_ads_id") val openAdsId: String,
        @SerializedName("banner_ads_id") val bannerAdsId: String
    )
}
