/*
 * Holds one device as stored in Firestore: its info plus two maps of group entries keyed by
 * string. Every field has a default, so the no-argument constructor that deserialization needs
 * exists.
 */
package co.solvaza.printer.data.firebase.entity

import androidx.annotation.Keep
import com.google.firebase.firestore.Exclude
import java.util.HashMap

@Keep
data class Device(
    var info: DeviceInfo = DeviceInfo(),
    var hostedGroups: HashMap<String, DeviceGroup> = HashMap(),
    var sharedGroups: HashMap<String, DeviceGroup> = HashMap(),
) {
    /**
     * This field is kept out of Firestore in both directions, so it lives only on the local
     * object.
     */
    @Exclude
    @get:Exclude
    @set:Exclude
    var nickName: String = ""

    /**
     * Written by hand so that nickName, a body property the generated equals would skip, still
     * counts. hashCode below uses the same four fields to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Device

        if (info != other.info) return false
        if (hostedGroups != other.hostedGroups) return false
        if (sharedGroups != other.sharedGroups) return false
        if (nickName != other.nickName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = info.hashCode()
        result = 31 * result + hostedGroups.hashCode()
        result = 31 * result + sharedGroups.hashCode()
        result = 31 * result + nickName.hashCode()
        return result
    }
}
