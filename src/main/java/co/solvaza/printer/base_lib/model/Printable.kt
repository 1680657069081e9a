/*
 * Groups a list of Item under a name and parent, filled by Gson from the SerializedName keys.
 */
package co.solvaza.printer.base_lib.model

import com.google.gson.annotations.SerializedName

/**
 * When no value is set, isSubCategory is true and items is an empty list.
 */
data class Printable(
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("parent")
    val parent: String? = null,
    @SerializedName("isSubCategory")
    val isSubCategory: Boolean = true,
    @SerializedName("items")
    val items: List<Item>? = listOf(),
    @SerializedName("name")
    val name: String = ""
)
