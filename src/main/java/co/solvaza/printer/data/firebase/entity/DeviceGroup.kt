/*
 * A per-device group reference with an update flag, defaulted for Firestore mapping.
 */
package co.solvaza.printer.data.firebase.entity

import androidx.annotation.Keep

@Keep
data class DeviceGroup(
    var groupId: String = "",
    var isUpdated: Boolean = false,
)
