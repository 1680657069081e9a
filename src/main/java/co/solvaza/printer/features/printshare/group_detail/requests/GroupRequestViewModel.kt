/*
 * Holds the request list for one selected print-share group and keeps it in step with the add,
 * change and remove callbacks of a registered listener. reset sets the group, the nickname map and
 * the host flag, and registerRequestChanged then reads groupId and isHostGroup, so it depends on
 * reset having run. Each incoming request gets a display name from the nickname map before it
 * enters _uiState. getFilterList builds the sorted, filtered list from that state. Status changes,
 * deletion, file download and notifications are passed to use cases on coroutines.
 */
package co.solvaza.printer.features.printshare.group_detail.requests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.solvaza.printer.App
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.data.firebase.entity.Group
import co.solvaza.printer.data.firebase.entity.Request
import co.solvaza.printer.data.firebase.entity.RequestStatus
import co.solvaza.printer.domain.usecases.requests.GetFileDriveById
import co.solvaza.printer.features.printshare.home.PrintShareViewModel
import co.solvaza.printer.model.DownloadedFileWithMimeType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.ButtonClickAction
import unnamed.Callback0
import unnamed.DeleteRequestById
import unnamed.GroupSelectedEvent
import unnamed.RegisterRequestsChanged
import unnamed.RequestCallback
import co.solvaza.printer.base_lib.model.Resource
import unnamed.SendNotification
import unnamed.UnregisterRequestsChanged
import unnamed.UpdateStatusRequest

class GroupRequestViewModel(
    private val registerRequestsChanged: RegisterRequestsChanged,
    private val unregisterRequestsChanged: UnregisterRequestsChanged,
    private val updateStatusRequest: UpdateStatusRequest,
    private val deleteRequestById: DeleteRequestById,
    private val getFileDriveById: GetFileDriveById,
    private val sendNotification: SendNotification,
) : BaseViewModel(), RequestCallback {
    /**
     * The state starts with its first constructor flag set to true, and every update below copies
     * it with that flag set to false.
     */
    private val _uiState = MutableStateFlow(GroupRequestUiState(true))
    /**
     * asLiveData wraps the flow in a new LiveData on each read of this getter.
     */
    val uiState: LiveData<GroupRequestUiState>
        get() = _uiState.asLiveData()

    /**
     * Defaults to ALL, so getFilterList shows every request until another filter is chosen.
     */
    val requestFilter = MutableLiveData<RequestStatus>().apply { value = RequestStatus.ALL }

    val isHostGroup = MutableLiveData(false)

    private var group: Group? = null

    /**
     * Maps the keys of the group's member map, matched against Request.info.createdBy, to display
     * names, in the order built by getMapNickNamesSortedByJoinAtTime.
     */
    private var nicknames: MutableMap<String, String> = mutableMapOf()

    /**
     * Empty until reset supplies a group.
     */
    private val groupId: String
        get() = group?.info?.id ?: ""

    /**
     * Any message containing "404" becomes the localized file_not_available text, so "HTTP 404 Not
     * Found" shows that string; other messages pass through, and null becomes empty.
     */
    private fun getErrorDescription(message: String?): String = when {
        message?.contains("404") == true -> App.getInstance().resources.getString(R.string.file_not_available)
        else -> message ?: ""
    }

    /**
     * A host sees each member's nickname and a member sees names. Members are ordered newest join
     * first, and the map returned by mutableMapOf keeps that insertion order.
     */
    private fun getMapNickNamesSortedByJoinAtTime(groupDetail: GroupSelectedEvent): MutableMap<String, String> {
        val tempList = groupDetail.group.members.toList()
        val list = tempList.sortedWith(JoinTimeComparator())

        val temp = mutableMapOf<String, String>()
        for (item in list) {
            temp[item.first] = when {
                groupDetail.isHost -> item.second.nickname
                else -> item.second.name
            }
        }

        return temp
    }

    /**
     * Mutates and returns the same request, falling back to the raw createdBy value when no
     * display name is known.
     */
    private fun getItemWithNickName(item: Request): Request {
        nicknames[item.info.createdBy]?.let {
            item.nickName = it
        } ?: run {
            item.nickName = item.info.createdBy
        }

        return item
    }

    /**
     * Statuses other than ERROR, DENIED and DONE give an empty body.
     */
    private fun getNotificationMessageByStatus(groupName: String, status: RequestStatus) = when (status) {
        RequestStatus.ERROR -> "The request in group $groupName cannot be printed"
        RequestStatus.DENIED -> "The request in group $groupName was denied by host!"
        RequestStatus.DONE -> "The request in group $groupName was printed by host!"
        else -> ""
    }

    /**
     * Statuses other than these three give an empty title.
     */
    private fun getNotificationTitleByStatus(status: RequestStatus) = when (status) {
        RequestStatus.DENIED -> "The request was denied!"
        RequestStatus.DONE -> "The request was printed!"
        RequestStatus.ERROR -> "The request was error!"
        else -> ""
    }

    /**
     * onLoading fires once up front and again for each emission that is neither Error nor Success,
     * so callers may see it several times. Callbacks run in viewModelScope's main-thread context.
     */
    fun acceptRequest(
        request: Request,
        onSuccess: ButtonClickAction<DownloadedFileWithMimeType?>,
        onLoading: Callback0,
        onError: ButtonClickAction<String>,
    ) = viewModelScope.launch {
        onLoading()
        getFileDriveById.fetchFileById(request.info.fileId).collect {
            when (it) {
                is Resource.Error -> onError(getErrorDescription(it.message))
                is Resource.Success -> onSuccess(it.data)
                else -> onLoading()
            }
        }
    }

    fun deleteRequest(request: Request) = viewModelScope.launch(Dispatchers.IO) {
        // Deletes by the request's fileId within the current group; the host flag counts as false
        // when unset.
        deleteRequestById.delete(request.info.fileId, groupId, isHostGroup.value == true)
    }

    fun denyRequest(request: Request) = viewModelScope.launch(Dispatchers.IO) {
        updateStatusRequest.updateStatus(request, RequestStatus.DENIED)
    }

    /**
     * Sorts by most recent update first. With ALL, WAITING items move to the front in that order:
     * [D1, W1, D2, W2] becomes [W1, D1, D2, W2] and then [W1, W2, D1, D2]. Other filters compare
     * the stored int status to the enum ordinal. A null filter gives an empty list.
     */
    fun getFilterList(): List<Request> {
        requestFilter.value?.let { filter ->
            val list = _uiState.value.requests.sortedWith(RequestUpdateAtComparator()).toMutableList()
            if (filter == RequestStatus.ALL) {
                // Waiting requests are moved to the top, keeping their order
                list.filter { it.status == RequestStatus.WAITING.ordinal }.forEachIndexed { idx, item ->
                    list.remove(item)
                    list.add(idx, item)
                }
                return list
            } else {
                return list.filter { it.status == filter.ordinal }
            }
        }

        return listOf()
    }

    /**
     * Requests already in the state are ignored, and new ones are appended with their display name
     * set.
     */
    override fun onRequestDataAdded(request: Request) {
        val oldState = _uiState.value
        when {
            oldState.isExist(request) -> {}
            else -> _uiState.update {
                val list = oldState.requests.toMutableList()
                list.add(getItemWithNickName(request))
                oldState.copy(false, requests = list)
            }
        }
    }

    /**
     * Changes for requests not in the list are dropped; known ones are replaced in place, so their
     * position is kept.
     */
    override fun onRequestDataChanged(request: Request) {
        val oldState = _uiState.value
        oldState.getIndexOfRequest(request).let { index ->
            if (index == -1) return

            _uiState.update {
                val list = oldState.requests.toMutableList()
                list[index] = getItemWithNickName(request)

                oldState.copy(false, requests = list)
            }
        }
    }

    override fun onRequestDataError(message: String) {
    }

    /**
     * Removal of an unknown request does nothing.
     */
    override fun onRequestDataRemove(request: Request) {
        val oldState = _uiState.value
        val index = oldState.getIndexOfRequest(request)

        if (index == -1) return
        _uiState.update {
            val list = oldState.requests.toMutableList()
            list.removeAt(index)

            oldState.copy(false, requests = list)
        }
    }

    /**
     * Uses the group and host flag set by reset; before reset, the group id passed is empty.
     */
    fun registerRequestChanged() {
        // The host listens to all requests, a member only to its own device's
        registerRequestsChanged.register(
            groupId,
            isHostGroup.value?.let { if (it) "" else PrintShareViewModel.deviceId } ?: "",
            this
        )
    }

    /**
     * Replaces the group and nickname map and clears the request list. It assigns LiveData.value,
     * which must happen on the main thread.
     */
    fun reset(groupDetail: GroupSelectedEvent) {
        group = groupDetail.group
        nicknames = getMapNickNamesSortedByJoinAtTime(groupDetail)
        isHostGroup.value = groupDetail.isHost

        _uiState.update {
            it.copy(false, requests = listOf())
        }
    }

    /**
     * Only members notify; the message goes to the group creator's id, or to an empty id when no
     * group is set.
     */
    fun sendNotificationAfterDeleteRequest(request: Request) = viewModelScope.launch(Dispatchers.IO) {
        if (isHostGroup.value != true) {
            val deviceId = group?.info?.createBy ?: ""
            val title = "Member removed request"
            val body = "The request of member ${request.nickName} was removed!"

            sendNotification.send(deviceId = deviceId, title = title, body = body)
        }
    }

    /**
     * Other statuses still send, with an empty title and body.
     */
    fun sendNotificationUpdateStatus(deviceId: String, status: RequestStatus) = viewModelScope.launch(Dispatchers.IO) {
        val title = getNotificationTitleByStatus(status)
        val body = getNotificationMessageByStatus(group?.info?.name ?: "", status)
        sendNotification.send(deviceId = deviceId, title = title, body = body)
    }

    fun unregisterRequestChanged() {
        unregisterRequestsChanged.unregister()
    }

    /**
     * Skips the update when the name is unchanged; otherwise it updates the map and every listed
     * request from that device.
     */
    fun updateNickname(deviceId: String, nickname: String) {
        if (nicknames[deviceId] == nickname) return

        nicknames[deviceId] = nickname
        val oldState = _uiState.value
        _uiState.update {
            oldState.copy(false, requests = oldState.updateNickname(deviceId, nickname))
        }
    }

    /**
     * The message defaults to empty when the caller gives none.
     */
    fun updateRequest(request: Request, status: RequestStatus, message: String = "") = viewModelScope.launch(Dispatchers.IO) {
        updateStatusRequest.updateStatus(request, status, message)
    }

    companion object {
        private const val TAG = "GroupRequestViewModel"
    }
}
