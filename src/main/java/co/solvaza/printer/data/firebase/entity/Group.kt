/*
 * Holds a group's info and its members keyed by string, as mapped to Firestore.
 */
package co.solvaza.printer.data.firebase.entity

import androidx.annotation.Keep
import com.google.firebase.firestore.Exclude
import java.util.HashMap

@Keep
data class Group(
    var info: GroupInfo = GroupInfo(),
    var members: HashMap<String, GroupMember> = HashMap(),
) {
    /**
     * This flag is only local, never read from or written to Firestore.
     */
    @Exclude
    @get:Exclude
    @set:Exclude
    var isUpdated: Boolean = false

    @Exclude
    fun getMemberSize(): Int {
        return members.size
    }
}
