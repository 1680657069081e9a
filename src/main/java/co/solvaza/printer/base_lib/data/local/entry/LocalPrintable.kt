/*
 * A single class serves as both the Room row and the Gson model for a stored printable. Each
 * property uses the same key for its JSON name and its column name, so a parsed object can be
 * stored without mapping. printable_name is the column that LocalPrintableDao searches with LIKE.
 * The string fields default to empty strings, while id, itemId, itemName and the two flags default
 * to null.
 */
package co.solvaza.printer.base_lib.data.local.entry

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = LocalPrintable.TABLE_NAME)
data class LocalPrintable(

    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    @ColumnInfo(name = "id")
    val id: Int? = null,

    @SerializedName("itemId")
    @ColumnInfo(name = "itemId")
    val itemId: Int? = null,

    @SerializedName("itemName")
    @ColumnInfo(name = "itemName")
    val itemName: String? = null,

    @SerializedName("printable_name")
    @ColumnInfo(name = "printable_name")
    val printableName: String? = "",

    @SerializedName("local_path")
    @ColumnInfo(name = "local_path")
    val localPath: String? = "",

    @SerializedName("thumb_path")
    @ColumnInfo(name = "thumb_path")
    val thumbPath: String? = "",

    @SerializedName("full_path")
    @ColumnInfo(name = "full_path")
    val fullPath: String? = "",

    @SerializedName("isLock")
    @ColumnInfo(name = "isLock")
    val isLock: Boolean? = null,

    @SerializedName("isSale")
    @ColumnInfo(name = "isSale")
    val isSale: Boolean? = null,
) {
    companion object {
        /**
         * Interpolated into every LocalPrintableDao query, and used as resetSequence's default
         * argument.
         */
        const val TABLE_NAME = "LOCAL_PRINTABLE_TABLE"
    }
}
