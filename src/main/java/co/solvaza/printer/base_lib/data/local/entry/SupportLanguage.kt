/*
 * A supported-language row that doubles as a Gson model. Without @ColumnInfo, its column names are
 * the property names that SupportLanguageDao's queries filter on.
 */
package co.solvaza.printer.base_lib.data.local.entry

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = SupportLanguage.TABLE_NAME)
data class SupportLanguage(

    @PrimaryKey
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("langCode")
    val langCode: String? = "",

    @SerializedName("langName")
    val langName: String? = "",

    @SerializedName("countryName")
    val countryName: String? = "",

    @SerializedName("countryCode")
    val countryCode: String? = "",

    @SerializedName("supportBy")
    val supportBy: String? = ""
) {
    companion object {
        const val TABLE_NAME = "SUPPORT_LANG_TABLE"
    }
}
