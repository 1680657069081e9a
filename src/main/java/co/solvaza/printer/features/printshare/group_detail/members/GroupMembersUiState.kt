/*
 * Holds a group's member list along with its loading and error fields, and looks up members by
 * device id. updateNickname builds a renamed copy of the list for the next state.
 */
package co.solvaza.printer.features.printshare.group_detail.members

import androidx.annotation.Keep
import co.solvaza.printer.data.firebase.entity.Device

@Keep
data class GroupMembersUiState(
    val isLoading: Boolean = false,
    val error: String = "",
    val members: List<Device> = emptyList(),
) {
    val memberSize: Int
        get() = members.size

    fun getIndexOfMember(item: Device): Int {
        // Returns -1 when no member has the same info.id.
        return members.indexOfFirst { it.info.id == item.info.id }
    }

    fun isExist(item: Device): Boolean {
        return members.any { it.info.id == item.info.id }
    }

    // Works on copies so the current state's members stay untouched.
    fun updateNickname(deviceId: String, name: String): List<Device> {
        return members.map {
            it.copy().apply {
                info = it.info.copy()
                nickName = it.nickName
            }
        }.apply {
            // Only the first member with a matching id is renamed. If no id matches, the copies
            // come back unchanged.
            firstOrNull {
                it.info.id == deviceId
            }?.nickName = name
        }.toMutableList()
    }
}
