/*
 * Holds a device's id, name, token and creation time for Firestore. createdAt defaults to the
 * epoch milliseconds at construction.
 */
package co.solvaza.printer.data.firebase.entity

import androidx.annotation.Keep
import co.solvaza.printer.features.printshare.utils.underscoresToDots
import com.google.firebase.firestore.Exclude
import java.util.Date

@Keep
data class DeviceInfo(
    var id: String = "",
    var name: String = "",
    var createdAt: Long = Date().time,
    var token: String = "",
) {
    @Exclude
    fun getDisplayId(): String {
        return id.underscoresToDots()
    }
}
