/*
 * Holds one entry that Gson fills from the JSON keys given in SerializedName.
 */
package co.solvaza.printer.base_lib.model

import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("thumb")
    val thumb: String? = "",
    @SerializedName("url")
    val url: String? = "",
    @SerializedName("isLock")
    val isLock: Boolean? = null,
    @SerializedName("isSale")
    val isSale: Boolean? = null
)
