/*
 * The view model holds one HomePrintShareUiState in a state flow and exposes it as LiveData for a
 * screen listing the groups a signed-in Google account hosts or has joined. init derives a device
 * id from the account email, re-registers the device and group listeners with this object as the
 * callback, and initializes the device record. The listener callbacks then patch the hosted or
 * shared group lists. User actions (join, create, enter code, send request) collect Resource flows
 * from use cases and turn Loading, Success and Error into the loading flag, the error text and
 * caller callbacks. deviceId sits in the companion object, so it is shared by all instances and
 * must be set by init before any action uses it.
 */
package co.solvaza.printer.features.printshare.home

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.base_lib.model.Resource
import co.solvaza.printer.base_lib.management.PrintShareMemberJoinGroupAction
import co.solvaza.printer.data.firebase.entity.Device
import co.solvaza.printer.data.firebase.entity.Group
import co.solvaza.printer.domain.usecases.device.InitDevice
import co.solvaza.printer.domain.usecases.group.CreateNewGroup
import co.solvaza.printer.domain.usecases.group.GetGroupByGroupId
import co.solvaza.printer.domain.usecases.group.JoinGroupByGroupId
import co.solvaza.printer.domain.usecases.requests.SendRequest
import co.solvaza.printer.domain.utils.FirebaseListGroupChangedCallback
import co.solvaza.printer.domain.utils.FirebaseListGroupChangedCallback.TypeGroup
import co.solvaza.printer.features.printshare.utils.EnterCodeError
import co.solvaza.printer.features.printshare.utils.dotsToUnderscores
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.EnterCodeByCodeEvent
import unnamed.EnterCodeByQrEvent
import unnamed.EventBus
import unnamed.GroupChangedEvent
import unnamed.GroupRemovedEvent
import unnamed.JoinGroupFailedEvent
import unnamed.JoinGroupSucceededEvent
import unnamed.PrintShareCallback
import unnamed.RegisterDeviceChanged
import unnamed.RegisterGroupsChanged
import unnamed.SendNotification
import unnamed.UnregisterDeviceChanged
import unnamed.UnregisterGroupsChanged
import unnamed.UpdateStateForGroupByDeviceId

/**
 * The class is both the device listener and the group listener, because registerListener passes
 * this to both registrations.
 */
class PrintShareViewModel(
    private val initDevice: InitDevice,
    internal val createNewGroup: CreateNewGroup,
    internal val joinGroupByGroupId: JoinGroupByGroupId,
    internal val getGroupByGroupId: GetGroupByGroupId,
    private val updateStateForGroupByDeviceId: UpdateStateForGroupByDeviceId,
    private val registerGroupsChanged: RegisterGroupsChanged,
    private val unregisterGroupsChanged: UnregisterGroupsChanged,
    private val registerDeviceChanged: RegisterDeviceChanged,
    private val unregisterDeviceChanged: UnregisterDeviceChanged,
    private val sendRequest: SendRequest,
    internal val sendNotification: SendNotification,
) : BaseViewModel(), FirebaseListGroupChangedCallback, PrintShareCallback {
    /**
     * The state starts not loading and is replaced wholesale when init sees a different account.
     */
    private val _uiState = MutableStateFlow(HomePrintShareUiState(isLoading = false))
    /**
     * This flag is set before the asynchronous device setup finishes, so a second init for the
     * same account only reports completion.
     */
    internal var isInit: Boolean = false

    /**
     * onEnterCode records how the code was entered, and joinGroup later reports it in its success
     * and failure events.
     */
    internal var enterCodeBy: PrintShareMemberJoinGroupAction = PrintShareMemberJoinGroupAction.VIA_CODE

    /**
     * Each read of this getter builds a new LiveData from the flow, so an observer should keep the
     * instance it gets.
     */
    val uiState: LiveData<HomePrintShareUiState>
        get() = _uiState.asLiveData()

    /**
     * This is a snapshot of the current shared list, not an observable value.
     */
    val listShareGroup: List<Group>
        get() = _uiState.value.sharedGroups

    internal var googleSignInAccount: GoogleSignInAccount? = null
    /**
     * This callback fires at most once per assignment, because onComplete clears it after invoking
     * it.
     */
    var completeCallback: (() -> Unit)? = null


    /**
     * Clears the loading flag and stores the message; a null message also removes any earlier
     * error.
     */
    internal fun getStateError(message: String?) {
        _uiState.update { _ ->
            _uiState.value.copy(isLoading = false, error = message)
        }
    }

    internal fun getStateLoading() {
        _uiState.update { _ ->
            _uiState.value.copy(isLoading = true)
        }
    }

    /**
     * Both registrations use the current deviceId, so it must already hold the new account's id;
     * init sets it first.
     */
    internal fun registerListener() {
        registerDeviceChanged(deviceId, this)
        registerGroupsChanged(deviceId, this)
    }


    /**
     * Unregistering takes no id, so it also drops listeners that were registered under a previous
     * account.
     */
    internal fun unregisterListener() {
        unregisterGroupsChanged()
        unregisterDeviceChanged()
    }

    /**
     * Runs on the IO dispatcher. A missing email yields an empty id.
     */
    fun init(account: GoogleSignInAccount) = viewModelScope.launch(Dispatchers.IO) {
        val newId = account.email?.dotsToUnderscores() ?: ""

        // A different account resets the state and forces a new initialization
        if (deviceId != newId) {
            isInit = false
            _uiState.update { _ ->
                HomePrintShareUiState()
            }
        }

        // The same account is already set up, so the caller only gets its completion callback.
        if (isInit) {
            onComplete()
            return@launch
        }
        isInit = true
        googleSignInAccount = account
        deviceId = newId
        // Unregistering first keeps a repeated init from leaving two sets of listeners active.
        unregisterListener()
        registerListener()

        initDevice()
    }

    /**
     * Local lists are checked before any network call. For example, a code found among the hosted
     * groups returns IS_YOUR_GROUP without contacting the backend. A null result means the join
     * succeeded.
     */
    fun joinGroup(group: Group, onResult: (EnterCodeError?) -> Unit) = viewModelScope.launch {
        val code = group.info.id
        if (isJoinedGroupAlready(code)) {
            onResult(EnterCodeError.ALREADY_JOINED)
            return@launch
        }

        if (isYourGroup(code)) {
            onResult(EnterCodeError.IS_YOUR_GROUP)
            return@launch
        }

        val name = googleSignInAccount?.displayName ?: ""

        joinGroupByGroupId.joinGroup(deviceId, name, code).collect {
            if (it is Resource.Success) {
                onResult(null)
                EventBus.post(JoinGroupSucceededEvent(enterCodeBy))
                sendNotificationToHostAfterJoined(group, name)
                _uiState.update { _ ->
                    _uiState.value.copy(isLoading = false)
                }
            } else if (it is Resource.Error) {
                EventBus.post(JoinGroupFailedEvent(enterCodeBy))
                getStateError(it.message)
                // Every backend error is reported as NOT_FOUND, whatever its message.
                onResult(EnterCodeError.NOT_FOUND)
            } else {
                getStateLoading()
            }
        }
    }

    /**
     * Although it is declared suspend, it returns at once with a Job, and the push goes to the
     * group creator's device id.
     */
    internal suspend fun sendNotificationToHostAfterJoined(group: Group, name: String) =
        viewModelScope.launch(Dispatchers.IO) {
            sendNotification.send(
                deviceId = group.info.createBy,
                title = "New member joined",
                body = "$name has join your ${group.info.name} group!",
            )
        }

    /**
     * Drops the listener registrations so no callbacks reach a cleared model.
     */
    override fun onCleared() {
        super.onCleared()
        unregisterListener()
    }

    /**
     * An empty name returns silently and neither callback is called. Success only clears the
     * loading flag.
     */
    fun onCreateGroupClicked(groupName: String, onGroupCreated: () -> Unit, onFailed: () -> Unit) = viewModelScope.launch {
        if (groupName.isEmpty()) return@launch
        createNewGroup.invoke(deviceId, groupName).collect {
            if (it is Resource.Success) {
                _uiState.update { _ ->
                    _uiState.value.copy(isLoading = false)
                }
                onGroupCreated()
            } else if (it is Resource.Error) {
                getStateError(it.message)
                onFailed()
            } else {
                getStateLoading()
            }
        }
    }

    /**
     * An identical device is ignored. Otherwise the status of both lists is recomputed from the
     * device's per-group map entries, with false passed for the shared list.
     */
    override fun onDeviceDataChanged(item: Device) {
        val oldState = _uiState.value
        if (oldState.device == item) {
            return
        }
        _uiState.update { oldState ->
            val statusHostedGroups = oldState.updateStatusGroup(
                oldState.hostedGroups, item.hostedGroups.values.toList()
            )
            val statusSharedGroups = oldState.updateStatusGroup(
                oldState.sharedGroups, item.sharedGroups.values.toList(), false
            )

            oldState.copy(
                isLoading = false,
                device = item,
                hostedGroups = statusHostedGroups,
                sharedGroups = statusSharedGroups
            )
        }
    }

    /**
     * The entry event is posted before the empty check, so an empty code is still reported but
     * does nothing else. Success may pass a null group.
     */
    fun onEnterCode(
        code: String, joinGroupAction: PrintShareMemberJoinGroupAction, onError: (EnterCodeError) -> Unit, onSuccess: (Group?) -> Unit
    ) = viewModelScope.launch {
        if (joinGroupAction == PrintShareMemberJoinGroupAction.VIA_CODE) {
            EventBus.post(EnterCodeByCodeEvent())
        } else {
            EventBus.post(EnterCodeByQrEvent())
        }
        if (code.isEmpty()) return@launch
        // Stored so that a later joinGroup reports this entry method.
        enterCodeBy = joinGroupAction
        getGroupByGroupId(code).collect { result ->
            if (result is Resource.Success) {
                _uiState.update { it.copy(isLoading = false) }
                onSuccess(result.data)
            } else if (result is Resource.Error) {
                _uiState.update { it.copy(isLoading = false) }
                onError(EnterCodeError.NOT_FOUND)

            } else {
                getStateLoading()
            }
        }
    }

    /**
     * Writes state false for the clicked group under this device, in the hosted or shared record
     * chosen by type.
     */
    fun onGroupClicked(type: TypeGroup, item: Group) = viewModelScope.launch(Dispatchers.IO) {
        updateStateForGroupByDeviceId.invoke(
            type = type, id = deviceId, gId = item.info.id, state = false
        )
    }

    /**
     * Device errors are ignored, and the state keeps its last values.
     */
    override fun onDeviceDataError(message: String) {
    }

    /**
     * A group already in the target list is skipped. A new group is appended, and statuses are
     * recomputed against the device entries loaded so far. The hosted and shared branches differ
     * only in the list used and the false flag.
     */
    override fun onGroupDataAdded(
        type: TypeGroup, item: Group
    ) {
        val oldState = _uiState.value
        if (type == TypeGroup.HOST) {
            val exist = oldState.isItemExistInGroup(oldState.hostedGroups, item)

            if (exist) {
                return
            }

            val cloneList = oldState.hostedGroups.toMutableList()

            cloneList.add(item)
            _uiState.update { _ ->
                val status = oldState.updateStatusGroup(cloneList, oldState.device.hostedGroups.values.toList())
                oldState.copy(isLoading = false, hostedGroups = status)
            }
        } else {
            val exist = oldState.isItemExistInGroup(oldState.sharedGroups, item)
            if (exist) {
                return
            }

            val cloneList = oldState.sharedGroups.toMutableList()
            cloneList.add(item)
            _uiState.update { _ ->
                val status = oldState.updateStatusGroup(cloneList, oldState.device.sharedGroups.values.toList(), false)
                oldState.copy(isLoading = false, sharedGroups = status)
            }
        }
    }

    /**
     * Unknown or unchanged groups return early. In those cases no GroupChangedEvent is posted, so
     * the event goes out only after a real replacement.
     */
    override fun onGroupDataChanged(
        type: TypeGroup, item: Group
    ) {
        val oldState = _uiState.value
        if (type == TypeGroup.HOST) {
            val index = oldState.getIndexOfItemInGroup(oldState.hostedGroups, item)
            if (index == -1) {
                return
            }

            if (oldState.hostedGroups[index] == item) {
                return
            }

            val cloneList = oldState.hostedGroups.toMutableList()

            cloneList[index] = item
            _uiState.update { _ ->
                val status = oldState.updateStatusGroup(cloneList, oldState.device.hostedGroups.values.toList())
                oldState.copy(isLoading = false, hostedGroups = status)
            }
        } else {
            val index = oldState.getIndexOfItemInGroup(oldState.sharedGroups, item)
            if (index == -1) {
                return
            }
            if (oldState.sharedGroups[index] == item) {
                return
            }
            val cloneList = oldState.sharedGroups.toMutableList()
            cloneList[index] = item
            _uiState.update { _ ->
                val status = oldState.updateStatusGroup(cloneList, oldState.device.sharedGroups.values.toList(), false)
                oldState.copy(isLoading = false, sharedGroups = status)
            }
        }
        RxBus.post(GroupChangedEvent(item.info.id, item.info.name))
    }

    /**
     * The GroupRemovedEvent is posted only when the group was actually found and removed.
     */
    override fun onGroupDataRemove(
        type: TypeGroup, item: Group
    ) {
        val oldState = _uiState.value
        if (type == TypeGroup.HOST) {
            val index = oldState.getIndexOfItemInGroup(oldState.hostedGroups, item)
            if (index == -1) {
                return
            }
            val cloneList = oldState.hostedGroups.toMutableList()
            cloneList.removeAt(index)
            _uiState.update { _ ->
                val status = oldState.updateStatusGroup(cloneList, oldState.device.hostedGroups.values.toList())
                oldState.copy(isLoading = false, hostedGroups = status)
            }
        } else {
            val index = oldState.getIndexOfItemInGroup(oldState.sharedGroups, item)
            if (index == -1) {
                return
            }
            val cloneList = oldState.sharedGroups.toMutableList()
            cloneList.removeAt(index)
            _uiState.update { _ ->
                val status = oldState.updateStatusGroup(cloneList, oldState.device.sharedGroups.values.toList(), false)
                oldState.copy(isLoading = false, sharedGroups = status)
            }
        }

        RxBus.post(GroupRemovedEvent(item.info.id))
    }

    /**
     * Switches to the main dispatcher so the callback may touch UI, then clears it.
     */
    override fun onComplete() {
        viewModelScope.launch(Dispatchers.Main) {
            completeCallback?.invoke()
            completeCallback = null
        }
    }

    /**
     * Any result other than Loading or Error counts as success. On success the group creator is
     * notified in a child coroutine, so collection does not wait on the push.
     */
    fun sendRequest(
        group: Group, uri: Uri, onLoading: () -> Unit, onError: (String?) -> Unit, onSuccess: () -> Unit
    ) = viewModelScope.launch {
        sendRequest.invoke(uri, group, deviceId).collect {
            when (it) {
                is Resource.Loading -> {
                    onLoading()
                }

                is Resource.Error -> {
                    onError(it.message)
                }

                else -> {
                    onSuccess()
                    launch(Dispatchers.IO) {
                        sendNotification.send(
                            deviceId = group.info.createBy,
                            title = "New request sent!",
                            body = "Member sent new request to your ${group.info.name} group!"
                        )
                    }
                }
            }
        }
    }

    /**
     * Group listener errors are ignored.
     */
    override fun onGroupDataError(message: String) {
    }

    /**
     * Reads the stored account, so init assigns googleSignInAccount before calling this. A missing
     * display name becomes empty.
     */
    internal fun initDevice() = viewModelScope.launch(Dispatchers.IO) {
        val name = googleSignInAccount?.displayName ?: ""
        initDevice.invoke(
            deviceId = deviceId,
            name = name
        )
    }

    /**
     * Matches only by info.id against the locally cached shared list.
     */
    internal fun isJoinedGroupAlready(code: String): Boolean {
        return _uiState.value.sharedGroups.any {
            it.info.id == code
        }
    }

    /**
     * Matches only by info.id against the locally cached hosted list.
     */
    internal fun isYourGroup(code: String): Boolean {
        return _uiState.value.hostedGroups.any {
            it.info.id == code
        }
    }

    companion object {
        private const val TAG = "PrintShareViewModel"
        /**
         * Process-wide and empty until init runs, so actions called earlier use an empty id.
         */
        var deviceId: String = ""
    }
}
