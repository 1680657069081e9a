/*
 * Holds update-prompt settings parsed from JSON, with a default for every field so that a missing
 * key keeps its default value.
 */
package co.solvaza.library.objects

import androidx.annotation.Keep
import com.google.gson.Gson
import unnamed.buildGson

@Keep
data class ForceUpdateModel(
    var isShowPopup: Boolean = false,
    var isForceUpdate: Boolean = false,
    var isRequire: Boolean = false,
    var type: String = TypeForceUpdate.TO.name.lowercase(),
    var version: Int = 1,
    var endVersion: Int = 1,
    var url: String = "https://play.google.com",
) {
    companion object {
        fun fromJson(json: String): ForceUpdateModel {
            val gson: Gson = buildGson()
            // Malformed JSON makes Gson throw here, and nothing is caught, so callers must handle
            // the exception.
            return gson.fromJson(json, ForceUpdateModel::class.java)
        }
    }
}
