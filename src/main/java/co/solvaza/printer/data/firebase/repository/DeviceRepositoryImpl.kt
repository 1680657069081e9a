/*
 * Reads and writes device documents in the Firestore devices collection, keyed by device id. It
 * also holds one registration and callback field pair for single-device listening and one for
 * group listening. observeDevice and observeGroups store their callback in a field and register a
 * snapshot listener that reads that field on each event. The matching stop method removes the
 * registration and clears the field, which silences further events. Group membership lives in the
 * hostedGroups and sharedGroups maps of a device document and is edited through dotted field
 * paths. Every document access goes through getDeviceReference, so an empty or blank device id
 * turns reads and writes into no-ops.
 */
package co.solvaza.printer.data.firebase.repository

import co.solvaza.printer.base_lib.model.Resource
import co.solvaza.printer.data.firebase.entity.Device
import co.solvaza.printer.data.firebase.entity.DeviceGroup
import co.solvaza.printer.data.firebase.entity.DeviceInfo
import co.solvaza.printer.domain.repositories.DeviceRepository
import co.solvaza.printer.domain.utils.FirebaseListGroupChangedCallback.TypeGroup
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.DeviceCallback
import unnamed.GroupCallback

class DeviceRepositoryImpl(
    private val fireStore: FirebaseFirestore,
) : DeviceRepository {
    /**
     * Set by observeDevice and cleared by stopDeviceObserver. The listener reads deviceCallback
     * when each event arrives, so nulling it drops any event still in flight.
     */
    private var deviceRegistration: ListenerRegistration? = null
    private var deviceCallback: DeviceCallback? = null

    private var groupRegistration: ListenerRegistration? = null
    private var groupCallback: GroupCallback? = null

    override fun observeDevice(deviceId: String, callback: DeviceCallback) {
        deviceCallback = callback
        // A blank deviceId yields no reference, so no listener is registered and
        // deviceRegistration becomes null while the callback stays stored.
        deviceRegistration = getDeviceReference(deviceId)
            ?.addSnapshotListener { snapShot, error ->
                deviceCallback?.let {
                    // An error takes precedence over data: the callback gets the message, and the
                    // lambda returns before the snapshot is read.
                    error?.message?.let { errorMsg ->
                        it.onDeviceDataError(errorMsg)
                        return@addSnapshotListener
                    }
                    // A missing document, or one that does not map to Device, produces no callback
                    // at all.
                    if (snapShot != null && snapShot.exists()) {
                        val data = snapShot.toObject(Device::class.java)
                        if (data != null) {
                            it.onDeviceDataChanged(data)
                        }
                    }
                }
            }
    }

    override fun stopDeviceObserver() {
        deviceRegistration?.remove()
        deviceRegistration = null
        deviceCallback = null
    }

    override fun stopGroupObserver() {
        groupRegistration?.remove()
        groupRegistration = null
        groupCallback = null
    }

    override fun observeGroups(
        groupId: String,
        callback: GroupCallback,
    ) {
        groupCallback = callback
        // Ordering on sharedGroups.<groupId> also limits the results to devices whose document has
        // that field, since Firestore leaves out documents lacking an orderBy field. A device that
        // only hosts the group is therefore not returned.
        groupRegistration = devicesCollection()
            .orderBy("sharedGroups.$groupId")
            .addSnapshotListener { value, error ->
                groupCallback?.let {
                    error?.message?.let { errorMsg ->
                        it.onDeviceDataError(errorMsg)
                        return@addSnapshotListener
                    }
                    val deviceList = mutableListOf<Device>()
                    // On the first snapshot, documentChanges holds every document as ADDED;
                    // afterwards it holds only the changed ones. So deviceList, and the list given
                    // to onComplete, cover just this snapshot's changes, removed devices included.
                    value?.documentChanges?.forEach { change ->
                        val device = change.document.toObject(Device::class.java)
                        deviceList.add(device)
                        when (change.type) {
                            DocumentChange.Type.ADDED -> {
                                it.onDeviceDataAdded(device)
                            }

                            DocumentChange.Type.MODIFIED -> {
                                it.onDeviceDataChanged(device)
                            }

                            DocumentChange.Type.REMOVED -> {
                                it.onDeviceDataRemove(device)
                            }
                        }
                    }
                    // onComplete runs once per snapshot after the per-change callbacks, even when
                    // there were no changes. It is skipped only when value is null.
                    value?.let { _ -> it.onComplete(deviceList) }
                }
            }
    }

    override fun removeGroup(
        typeGroup: TypeGroup,
        deviceId: String,
        groupId: String,
    ) {
        // Both ids are required, otherwise nothing is written. Example: HOST with group g1 deletes
        // the key hostedGroups.g1 from the device document and leaves the other groups untouched.
        if (deviceId.isEmpty() || groupId.isEmpty()) return
        val values = hashMapOf<String, Any>()
        val typeGroupQuery = if (typeGroup == TypeGroup.HOST) "hostedGroups" else "sharedGroups"
        values["$typeGroupQuery.$groupId"] = FieldValue.delete()
        getDeviceReference(deviceId)?.update(values)
    }

    override fun updateGroupFlag(
        type: TypeGroup,
        deviceId: String,
        groupId: String,
        isUpdated: Boolean,
    ) {
        val typeGroupQuery = if (type == TypeGroup.HOST) "hostedGroups" else "sharedGroups"
        // Sets only the nested updated field of that group entry, e.g. sharedGroups.g1.updated for
        // a non-HOST type. A blank deviceId makes this a no-op.
        getDeviceReference(deviceId)?.update("$typeGroupQuery.$groupId.updated", isUpdated)
    }

    /**
     * Creates the device document when it is missing; for an existing device it only refreshes the
     * stored token.
     */
    override fun init(deviceId: String, name: String, token: String) {
        if (deviceId.isEmpty()) return

        val reference = getDeviceDocument(deviceId)
        reference?.get()?.addOnSuccessListener { document ->
            if (document != null && document.exists()) {
                val device = document.toObject(Device::class.java)
                device?.let {
                    // An empty token never overwrites a stored one, and an unchanged token skips
                    // the write.
                    if (token.isEmpty() || token == device.info.token) return@addOnSuccessListener
                    writeToken(deviceId, token)
                }
            } else {
                // A missing document is created with set, which writes the full Device with the
                // given id, name and token.
                saveDevice(
                    Device(
                        info = DeviceInfo(
                            id = deviceId,
                            name = name,
                            token = token,
                        ),
                    ),
                )
            }
        }
    }

    /**
     * A Firestore update only succeeds on an existing document, so the device document must
     * already exist, as init ensures. The entry is written with isUpdated true.
     */
    override fun hostGroup(deviceId: String, groupId: String) {
        getDeviceReference(deviceId)?.update(
            "hostedGroups.$groupId",
            DeviceGroup(
                groupId = groupId,
                isUpdated = true,
            ),
        )
    }

    /**
     * Emits at most one result. A document that does not map to Device emits nothing, and a blank
     * id ends the flow at once.
     */
    override fun getDevice(deviceId: String): Flow<Resource<Device>> = callbackFlow {
        getDeviceReference(deviceId)?.get()?.let { task ->
            task.addOnSuccessListener { snapshot: DocumentSnapshot ->
                snapshot.toObject(Device::class.java)?.let {
                    trySend(Resource.Success(it))
                }
            }.addOnFailureListener {
                trySend(Resource.Error(it.message))
            }
            // awaitClose keeps the channel open after the listeners are attached, so the flow
            // finishes only when the collector cancels. callbackFlow requires either this or a
            // close before the block ends.
            awaitClose()
        } ?: close()
    }

    override fun shareGroup(deviceId: String, groupId: String) {
        getDeviceReference(deviceId)?.update(
            "sharedGroups.$groupId",
            DeviceGroup(
                groupId = groupId,
                isUpdated = true,
            ),
        )
    }

    private fun getDeviceDocument(deviceId: String) = getDeviceReference(deviceId)

    /**
     * isBlank already covers the empty case; an id made only of spaces also maps to null.
     */
    private fun getDeviceReference(deviceId: String) =
        if (deviceId.isEmpty() || deviceId.isBlank()) null
        else devicesCollection().document(deviceId)

    private fun devicesCollection(): CollectionReference = fireStore.collection("devices")

    /**
     * set replaces the whole document with the given Device.
     */
    private fun saveDevice(device: Device) = getDeviceReference(device.info.id)?.set(device)

    private fun writeToken(deviceId: String, token: String) {
        getDeviceReference(deviceId)?.update("info.token", token)
    }

    companion object
}
