package unnamed

import co.solvaza.printer.data.firebase.entity.Device

/**
 * Receives the member devices of one group (DeviceRepository.observeGroups): each change, then
 * onComplete with the devices of that snapshot.
 */
interface GroupCallback {
    fun onDeviceDataAdded(item: Device)
    fun onDeviceDataChanged(item: Device)
    fun onDeviceDataRemove(item: Device)
    fun onDeviceDataError(message: String)
    fun onComplete(listItems: MutableList<Device>)
}

/** The members screen's name for the member listener. */
typealias DeviceDataListener = GroupCallback
