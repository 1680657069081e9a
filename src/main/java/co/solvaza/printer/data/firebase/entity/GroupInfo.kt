/*
 * Holds group metadata for Firestore. Both timestamps default to the current epoch milliseconds
 * when the object is built.
 */
package co.solvaza.printer.data.firebase.entity

import androidx.annotation.Keep
import java.util.Date

@Keep
data class GroupInfo(
    var id: String = "",
    var name: String = "",
    var createBy: String = "",
    var createdAt: Long = Date().time,
    var updatedAt: Long = Date().time,
)
