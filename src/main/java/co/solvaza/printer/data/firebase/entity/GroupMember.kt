/*
 * Describes one group member; joinAt defaults to the moment of construction, in epoch
 * milliseconds.
 */
package co.solvaza.printer.data.firebase.entity

import androidx.annotation.Keep
import java.util.Date

@Keep
data class GroupMember(
    var deviceId: String = "",
    var nickname: String = "",
    var name: String = "",
    var joinAt: Long = Date().time
)
