/*
 * Holds the group shown on the group-detail screen and runs its remote actions. setData must come
 * first: it loads the host flag, the group and the member id list that the other methods read.
 * Rename and delete run on the IO dispatcher using the current group id. After a delete, a
 * separate call sends one notification to each stored member id.
 */
package co.solvaza.printer.features.printshare.group_detail

import androidx.lifecycle.viewModelScope
import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.data.firebase.entity.Group
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.DeleteGroupUseCase
import unnamed.GroupDetail
import unnamed.SendNotificationUseCase
import unnamed.UpdateGroupNameUseCase

class PrintShareGroupDetailViewModel(
    private val updateGroupName: UpdateGroupNameUseCase,
    private val deleteGroup: DeleteGroupUseCase,
    internal val sendNotification: SendNotificationUseCase,
) : BaseViewModel() {

    companion object {
        private const val TAG = "PrintShareGroupDetailViewModel"
    }

    var group: Group? = null

    var isHostGroup: Boolean = false

    private var membersId: MutableList<String> = mutableListOf()

    /**
     * Keeps membersId free of duplicates by adding the id only when no equal entry is already
     * present.
     */
    fun addMemberId(id: String) {
        val index = membersId.find { it == id }
        if (index == null) {
            membersId.add(id)
        }
    }

    fun setData(groupDetail: GroupDetail) {
        isHostGroup = groupDetail.isHost
        group = groupDetail.group
        // Replaces the list with the keys of the group's members map, so ids added earlier through
        // addMemberId are dropped.
        membersId = groupDetail.group.members.keys.toMutableList()
    }

    fun setGroupName(name: String) {
        group?.info?.name = name
    }

    fun updateGroupName(newName: String) = viewModelScope.launch(Dispatchers.IO) {
        updateGroupName.invoke(getGroupId(), newName)
    }

    fun deleteGroup() = viewModelScope.launch(Dispatchers.IO) {
        deleteGroup.invoke(getGroupId())
    }

    /**
     * Gives an empty string while the group or its info is null, for example before setData.
     */
    fun getGroupId() = group?.info?.id ?: ""

    fun getGroupName() = group?.info?.name ?: ""

    /**
     * Starts one child coroutine per member id, so the returned job completes only after every
     * send has finished. Each child reads the group name when it runs, so it picks up any later
     * setGroupName.
     */
    fun sendNotificationForAllMembersAfterDeleteGroup() = viewModelScope.launch(Dispatchers.IO) {
        for (it in membersId) {
            launch {
                val groupName = group?.info?.name ?: ""
                val body = "Your shared group $groupName was deleted by host!"
                sendNotification.send(
                    deviceId = it,
                    title = "Group was deleted!",
                    body = body
                )
            }
        }
    }
}
