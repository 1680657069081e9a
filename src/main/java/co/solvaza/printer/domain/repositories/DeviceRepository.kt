package co.solvaza.printer.domain.repositories

import co.solvaza.printer.base_lib.model.Resource
import co.solvaza.printer.data.firebase.entity.Device
import co.solvaza.printer.domain.utils.FirebaseListGroupChangedCallback.TypeGroup
import kotlinx.coroutines.flow.Flow
import unnamed.DeviceCallback
import unnamed.GroupCallback

/** The print-share devices: one document per device id, with the groups it hosts and joined. */
interface DeviceRepository {
    fun observeDevice(deviceId: String, callback: DeviceCallback)
    fun stopDeviceObserver()

    /** Observes the devices that joined the group. */
    fun observeGroups(groupId: String, callback: GroupCallback)
    fun stopGroupObserver()
    fun removeGroup(typeGroup: TypeGroup, deviceId: String, groupId: String)
    fun updateGroupFlag(type: TypeGroup, deviceId: String, groupId: String, isUpdated: Boolean)

    /** Creates the device document, or stores a new messaging token in it. */
    fun init(deviceId: String, name: String, token: String)
    fun hostGroup(deviceId: String, groupId: String)
    fun shareGroup(deviceId: String, groupId: String)
    fun getDevice(deviceId: String): Flow<Resource<Device>>
}
