/*
 * Pairs a file's RequestInfo with its target group, a status stored as a RequestStatus ordinal
 * (WAITING by default), and a removal flag.
 */
package co.solvaza.printer.data.firebase.entity

import androidx.annotation.Keep
import com.google.firebase.firestore.Exclude

@Keep
data class Request(
    var info: RequestInfo = RequestInfo(),
    var groupId: String = "",
    var status: Int = RequestStatus.WAITING.ordinal,
    var statusDescription: String = "",
    var isRemove: Boolean = false,
) {
    /**
     * Excluded on field, getter and setter, so Firestore neither reads nor writes nickName; it
     * exists only in memory.
     */
    @field:Exclude
    @get:Exclude
    @set:Exclude
    var nickName: String = ""

    /**
     * Compares info, groupId, status and nickName but ignores statusDescription and isRemove, so
     * two requests differing only there are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Request
        if (info != other.info) return false
        if (groupId != other.groupId) return false
        if (status != other.status) return false
        if (nickName != other.nickName) return false
        return true
    }

    /**
     * Mixes exactly the four fields that equals compares, keeping equal requests at equal hash
     * codes.
     */
    override fun hashCode(): Int {
        var result = info.hashCode()
        result = 31 * result + groupId.hashCode()
        result = 31 * result + status
        result = 31 * result + nickName.hashCode()
        return result
    }
}
