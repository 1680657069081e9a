package co.solvaza.printer.domain.repositories

import co.solvaza.printer.base_lib.model.Resource
import co.solvaza.printer.data.firebase.entity.Group
import co.solvaza.printer.domain.utils.FirebaseListGroupChangedCallback
import kotlinx.coroutines.flow.Flow

/** The print-share groups: one document per six-digit group code, with its members. */
interface GroupRepository {
    /** Gives the new group's code. */
    fun createNewGroup(deviceId: String, name: String): Flow<Resource<String>>
    fun getGroupByGroupId(groupId: String): Flow<Resource<Group>>

    /** Adds the device to the group's members; gives the group's code. */
    fun joinGroupByGroupId(deviceId: String, name: String, groupId: String): Flow<Resource<String>>
    fun removeMember(deviceId: String, groupId: String)
    fun deleteGroup(groupId: String)
    fun updateNickname(deviceId: String, newName: String, groupId: String)
    fun updateGroupName(groupId: String, name: String)
    fun updateGroupTime(groupId: String)

    /** Observes the groups the device hosts and those it joined, until dispose. */
    fun addCallback(deviceId: String, callback: FirebaseListGroupChangedCallback)
    fun dispose()
}
