/*
 * Stores a printer as a Room row in PRINTER_TABLE keyed by id, and can be filled from JSON by
 * Gson.
 */
package co.solvaza.printer.base_lib.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Entity(tableName = Printer.TABLE_NAME)
data class Printer(
  @PrimaryKey
  @SerializedName("id") var id: String = "",

  @SerializedName("name") var name: String? = null,
  @SerializedName("ipAddress") var ipAddress: String? = null
) : Serializable {
  companion object {
    const val TABLE_NAME = "PRINTER_TABLE"
  }

  /**
   * Room does not store this flag, so a row loaded from the table starts with it false.
   */
  @Ignore var isFirstSearching: Boolean = false

  @Ignore var isReady: Boolean = true
}
