/*
 * Keeps the member list of one selected group in a state flow, read by the UI as LiveData and fed
 * by the DeviceDataListener callbacks this class implements. `reset` must run first to store the
 * group, the host flag and the nickname map, then `registerMemberChanged` subscribes with that
 * group's id. The first `onComplete` after a reset fills the list once; later devices arrive one
 * by one through `onDeviceDataAdded`, and removals and renames swap the state with compare-and-set
 * loops. The key order of the nickname map decides the display order, and remote actions run on
 * the IO dispatcher.
 */
package co.solvaza.printer.features.printshare.group_detail.members

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.base_lib.model.Resource
import co.solvaza.printer.data.firebase.entity.Device
import co.solvaza.printer.data.firebase.entity.Group
import co.solvaza.printer.data.firebase.entity.GroupMember
import co.solvaza.printer.domain.usecases.device.GetDeviceById
import co.solvaza.printer.features.printshare.home.PrintShareViewModel
import co.solvaza.printer.features.printshare.utils.toIndexMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.DeviceDataListener
import unnamed.DeviceRefreshEvent
import unnamed.DeviceRemovedEvent
import unnamed.GroupSelectedEvent
import unnamed.LeaveGroupUseCase
import unnamed.NicknameChangedEvent
import unnamed.RegisterMembersChangedUseCase
import unnamed.RemoveMemberUseCase
import unnamed.SendNotificationUseCase
import unnamed.UnregisterMembersChangedUseCase
import unnamed.UpdateNicknameUseCase

class GroupMembersViewModel(
    private val registerMembersChanged: RegisterMembersChangedUseCase,
    private val unregisterMembersChanged: UnregisterMembersChangedUseCase,
    private val removeMember: RemoveMemberUseCase,
    private val updateNickname: UpdateNicknameUseCase,
    private val leaveGroup: LeaveGroupUseCase,
    private val sendNotification: SendNotificationUseCase,
    private val getDeviceById: GetDeviceById,
) : BaseViewModel(), DeviceDataListener {
    /**
     * Starts in the loading state until the first `onComplete` after a reset supplies the members.
     */
    private val _uiState: MutableStateFlow<GroupMembersUiState> =
        MutableStateFlow(GroupMembersUiState(isLoading = true))
    private var group: Group? = null
    val isHostGroup = MutableLiveData<Boolean>(false)
    /**
     * Maps device id to a display name, whose key order is the display order. For the host it
     * holds each member's nickname, for others the member name.
     */
    private var nicknames: MutableMap<String, String?> = mutableMapOf()
    /**
     * Set by `reset`. While true, `onDeviceDataAdded` ignores devices, and only the first
     * `onComplete` per reset is handled.
     */
    private var isFirstTime = true

    /**
     * Routes the device loaded by `getInfoHost` into `onDeviceDataAdded`. Results other than
     * Success are dropped.
     */
    private inner class DeviceAddedCollector : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            handleState(value)
        }

        private fun handleState(result: Resource<*>) {
            if (result is Resource.Success) {
                onDeviceDataAdded(result.data as Device)
            }
        }
    }

    /**
     * Runs only for non-hosts, loading the group creator's device by id. It is called after
     * `isFirstTime` is cleared, so the added device is not ignored.
     */
    private fun getInfoHost(isHost: Boolean) {
        if (isHost) return
        group?.info?.createBy?.let {
            viewModelScope.launch {
                getDeviceById
                    .invoke(it)
                    .collect(DeviceAddedCollector())
            }
        }
    }

    /**
     * Example: member a joined at 1 and b at 5, which gives keys in the order b, a.
     */
    private fun getMapNickNamesSortedByJoinAtTime(groupDetail: GroupSelectedEvent): MutableMap<String, String?> {
        return groupDetail.group.members.toList().sortedWith(JoinAtComparator())
            .map {
                it.first to (if (groupDetail.isHost == true) it.second.nickname
                else it.second.name)
            }
            .toMap()
            .toMutableMap()
    }

    // Latest joined member first
    private class JoinAtComparator : Comparator<Pair<String, GroupMember>> {
        override fun compare(
            o1: Pair<String, GroupMember>,
            o2: Pair<String, GroupMember>
        ): Int {
            // Arguments are reversed so later joins come first. Because compareValues ranks null
            // below any value, a member with a null joinAt sorts last.
            return compareValues(o2.second.joinAt, o1.second.joinAt)
        }
    }

    fun removeMember(device: Device) = viewModelScope.launch(Dispatchers.IO) {
        removeMember.invoke(device, getGroupId())
    }

    /**
     * Mutates and returns the same Device. A device whose id has no stored name takes its info
     * name, and its id is put at the front of the map. Example: keys [b, a] plus new device c
     * become [c, b, a], so c sorts first.
     */
    private fun getNewItem(item: Device): Device {
        nicknames[item.info.id]?.let {
            item.nickName = it
        } ?: kotlin.run {
            item.nickName = item.info.name
            nicknames = nicknames
                .toList()
                .toMutableList()
                .apply {
                    add(0, item.info.id to item.info.name)
                }.toMap().toMutableMap()
        }
        return item
    }

    // For non-host members the current device goes first and the group creator last
    private fun getSortedListByJoinAt(newList: List<Device>): List<Device> {
        // Orders devices by the index of their id among the nickname keys. The index map is
        // rebuilt for every comparison.
        val so = newList
            .sortedWith { o1, o2 ->
                compareValues(
                    nicknames.keys.toList().toIndexMap()[o1.info.id],
                    nicknames.keys.toList().toIndexMap()[o2.info.id]
                )
            }
            .toMutableList()
        // The host sees the list in map order only.
        if (isHostGroup.value == true) return so
        // The current device is moved to the front, then the creator to the end. If the current
        // device is the creator, it ends up last.
        so.withIndex().find { it.value.info.id == PrintShareViewModel.deviceId }?.let {
            so.remove(it.value)
            so.add(0, it.value)
        }
        val createById = group?.info?.createBy
        so.withIndex().find { it.value.info.id == createById }?.let {
            so.remove(it.value)
            so.add(it.value)
        }
        return so
    }


    override fun onComplete(listItems: MutableList<Device>) {
        // Returns without changes while the host flag is null.
        val isHost = isHostGroup.value ?: return
        if (isFirstTime.not()) return
        isFirstTime = false
        val mutableList = mutableListOf<Device>()
        listItems
            .onEach {
                mutableList.add(getNewItem(it))
                // Each loaded device has its name and a refresh event posted on RxBus.
                RxBus.post(NicknameChangedEvent(it.info.id, it.nickName))
                RxBus.post(DeviceRefreshEvent(it.info.id))
            }
        _uiState.value = _uiState.value.copy(
            isLoading = false,
            members = getSortedListByJoinAt(mutableList)
        )
        getInfoHost(isHost)
    }

    override fun onDeviceDataAdded(item: Device) {
        if (isFirstTime) return
        // Skips a device the current state already reports as present, so repeated callbacks add
        // no duplicates.
        if (_uiState.value.isExist(item)) return
        val newItem: Device = getNewItem(item)
        val members = _uiState.value.members.toMutableList().apply {
            add(newItem)
        }
        RxBus.post(NicknameChangedEvent(item.info.id, item.nickName))
        RxBus.post(DeviceRefreshEvent(item.info.id))
        _uiState.value = _uiState.value.copy(isLoading = false, members = getSortedListByJoinAt(members))
    }

    /**
     * This first lookup is a cheap early exit on a snapshot. The nickname entry is dropped before
     * the state swap, so a later re-add puts the device at the front again.
     */
    override fun onDeviceDataRemove(item: Device) {
        val oldMembers = _uiState.value
        val index = oldMembers.getIndexOfMember(item)
        if (index == -1) return
        nicknames.remove(item.info.id)
        var mess: GroupMembersUiState
        var newList: MutableList<Device>
        do {
            mess = _uiState.value
            val currentIndex = mess.getIndexOfMember(item)
            if (currentIndex == -1) return
            newList = mess.members.toMutableList().apply {
                // The index is looked up again in the state read on each pass, and the swap is
                // retried until no other write lands between the read and the set.
                removeAt(currentIndex)
            }
        } while (!_uiState.compareAndSet(mess, mess.copy(isLoading = false, members = newList)))
        // Only the removal of this device's own entry posts DeviceRemovedEvent.
        if (item.info.id == PrintShareViewModel.deviceId) {
            RxBus.post(DeviceRemovedEvent(item.info.id))
        }
    }

    fun getGroupId() = group?.info?.id ?: ""


    override fun onDeviceDataError(message: String) {
    }

    override fun onDeviceDataChanged(item: Device) {
    }


    fun onLeaveGroup() = viewModelScope.launch(Dispatchers.IO) {
        leaveGroup.invoke(PrintShareViewModel.deviceId, getGroupId())
    }

    /**
     * The remote update runs first, then the local map, then the state. Each loop pass rebuilds
     * the members from the state read in that pass.
     */
    fun rename(deviceId: String, newName: String) = viewModelScope.launch(Dispatchers.IO) {
        updateNickname.invoke(deviceId, newName, getGroupId())
        nicknames[deviceId] = newName
        var mess: GroupMembersUiState
        do {
            mess = _uiState.value
            val members = mess.updateNickname(deviceId, newName)
        } while (!_uiState.compareAndSet(
                mess,
                mess.copy(isLoading = false, members = members)
            )
        )

    }

    /**
     * Must be called before `registerMemberChanged`, since `getGroupId` reads the group stored
     * here. It rearms the one-time handling in `onComplete`.
     */
    fun reset(groupDetail: GroupSelectedEvent) {
        isFirstTime = true
        group = groupDetail.group
        nicknames = getMapNickNamesSortedByJoinAtTime(groupDetail)
        isHostGroup.value = groupDetail.isHost
    }

    /**
     * The group name is read when the coroutine runs. A null name becomes empty text.
     */
    fun sendNotificationAfterRemovedMember(device: Device) =
        viewModelScope.launch(Dispatchers.IO) {
            sendNotification.send(
                device.info.id,
                title = "Removed out of group!",
                body = "You has been removed out of ${group?.info?.name.orEmpty()} shared group!"
            )
        }

    fun sendNotificationAfterLeftGroup() = viewModelScope.launch(Dispatchers.IO) {
        // Sends nothing when no group info is stored. The sender is named through its entry in the
        // nickname map.
        group?.info?.let {
            sendNotification.send(
                deviceId = it.createBy,
                title = "Member left the group!",
                body = "${nicknames[PrintShareViewModel.deviceId]} has left the ${it.name} group"
            )
        }

    }

    fun unregisterMemberChanged() {
        unregisterMembersChanged.invoke()
    }

    fun registerMemberChanged() {
        registerMembersChanged.invoke(getGroupId(), this@GroupMembersViewModel)
    }

    /**
     * Each read of this property builds a new LiveData from the same state flow.
     */
    val uiState: LiveData<GroupMembersUiState>
        get() = _uiState.asLiveData()

    companion object {
        private const val TAG = "GroupMembersViewModel"
    }

}
