/*
 * Manages group documents in the Firestore "groups" collection, keyed by group id, with each
 * member stored as an entry of a members map keyed by device id. Two snapshot listeners forward
 * added, changed and removed groups to one shared callback. Groups the device created are tagged
 * HOST, and groups it belongs to are tagged SHARE. Create, fetch and join are exposed as
 * callbackFlows that emit Resource results, while the remaining writes are fire-and-forget.
 * addCallback sets the callback and starts both listeners, and dispose clears the callback and
 * removes every listener.
 */
package co.solvaza.printer.data.firebase.repository

import co.solvaza.printer.data.firebase.entity.Group
import co.solvaza.printer.data.firebase.entity.GroupInfo
import co.solvaza.printer.data.firebase.entity.GroupMember
import co.solvaza.printer.domain.repositories.GroupRepository
import co.solvaza.printer.domain.utils.FirebaseListGroupChangedCallback
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.retryWhen
import java.security.SecureRandom
import java.util.Date
import co.solvaza.printer.base_lib.model.Resource

class GroupRepositoryImpl(private val fireStore: FirebaseFirestore) :
    GroupRepository {
    /**
     * Both listeners read this when each snapshot arrives, not when they are registered. Replacing
     * it redirects events from existing listeners, and once dispose sets it to null, further
     * events are dropped.
     */
    private var callback: FirebaseListGroupChangedCallback? = null
    /**
     * Each addCallback with a non-empty id appends up to two registrations here, and dispose
     * removes them all.
     */
    private var registrations: MutableList<ListenerRegistration> = mutableListOf()
    private val secureRandom = SecureRandom()

    private fun listenToGroupsCreatedBy(deviceId: String) {
        // An empty id registers no listener, so no HOST events are ever delivered for it.
        if (deviceId.isEmpty()) return
        val registration = groupsCollection()
            .whereEqualTo("info.createBy", deviceId)
            .addSnapshotListener { value, error ->
                callback?.let { callback ->
                    error?.message?.let {
                        // When Firestore reports an error, the snapshot is skipped. An error with
                        // a null message falls through to the change handling instead.
                        callback.onGroupDataError(it)
                        return@addSnapshotListener
                    }

                    // The first snapshot lists every matching document as ADDED; later snapshots
                    // carry only the differences.
                    value?.documentChanges?.forEach { documentChange ->
                        val newGroup = documentChange.document.toObject(Group::class.java)
                        // For REMOVED, the group passed on holds the document's last known
                        // contents.
                        when (documentChange.type) {
                            DocumentChange.Type.ADDED -> callback.onGroupDataAdded(
                                FirebaseListGroupChangedCallback.TypeGroup.HOST,
                                newGroup
                            )

                            DocumentChange.Type.MODIFIED -> callback.onGroupDataChanged(
                                FirebaseListGroupChangedCallback.TypeGroup.HOST,
                                newGroup
                            )

                            DocumentChange.Type.REMOVED -> callback.onGroupDataRemove(
                                FirebaseListGroupChangedCallback.TypeGroup.HOST,
                                newGroup
                            )

                            else -> {}
                        }
                    }
                }
            }
        registrations.add(registration)
    }

    private fun listenToGroupsOfMember(deviceId: String) {
        if (deviceId.isEmpty()) return
        // Firestore's orderBy leaves out documents lacking the ordered field, so this matches only
        // groups whose members map has an entry for this device.
        val registration = groupsCollection()
            .orderBy("members.$deviceId")
            .addSnapshotListener { value, error ->
                callback?.let { callback ->
                    error?.message?.let {
                        callback.onGroupDataError(it)
                        return@addSnapshotListener
                    }

                    value?.let { snapshot ->
                        snapshot.documentChanges.forEach { documentChange ->
                            val newGroup = documentChange.document.toObject(Group::class.java)
                            when (documentChange.type) {
                                DocumentChange.Type.ADDED -> callback.onGroupDataAdded(
                                    FirebaseListGroupChangedCallback.TypeGroup.SHARE,
                                    newGroup
                                )

                                DocumentChange.Type.MODIFIED -> callback.onGroupDataChanged(
                                    FirebaseListGroupChangedCallback.TypeGroup.SHARE,
                                    newGroup
                                )

                                DocumentChange.Type.REMOVED -> callback.onGroupDataRemove(
                                    FirebaseListGroupChangedCallback.TypeGroup.SHARE,
                                    newGroup
                                )

                                else -> {}
                            }
                        }
                        // Fires after every snapshot from this listener, including an empty one.
                        // The HOST listener never calls it.
                        callback.onComplete()
                    }
                }
            }
        registrations.add(registration)
    }

    override fun removeMember(deviceId: String, groupId: String) {
        if (deviceId.isEmpty() || groupId.isEmpty()) return
        // FieldValue.delete removes just this device's map entry and leaves the rest of the group
        // untouched.
        val updates = hashMapOf<String, Any>(
            "members.$deviceId" to FieldValue.delete()
        )
        groupDocument(groupId)?.update(updates)
    }

    /**
     * Picks a random id and checks whether it is taken. A taken id closes the flow with the
     * "duplicated" cause, which makes retryWhen restart the whole block with a fresh id, with no
     * retry limit. A success or an error is emitted without closing, so the flow stays open until
     * the collector cancels it.
     */
    override fun createNewGroup(deviceId: String, name: String) =
        callbackFlow {
            if (deviceId.isEmpty()) {
                trySend(Resource.Error("EMPTY_DEVICE_ID"))
                close()
                return@callbackFlow
            }

            val groupId = generateRandomId()
            // fetchGroup returns null only for a blank id. In that case the block ends without
            // awaitClose and the flow completes with nothing emitted.
            val task = fetchGroup(groupId) ?: return@callbackFlow
            task.addOnSuccessListener {
                if (it?.exists() == true) close(Throwable("duplicated"))
                else {
                    // set writes the whole document, and on success the generated id is emitted.
                    setGroup(Group(GroupInfo(groupId, name, deviceId))) // Set không trả về instance
                        ?.addOnSuccessListener { trySend(Resource.Success(groupId)) }
                        ?.addOnFailureListener { e -> trySend(Resource.Error(e.message)) }
                }
            }.addOnFailureListener {
                trySend(Resource.Error(it.message))
            }
            // Keeps the producer suspended so the task listeners above can still send after the
            // block body returns.
            awaitClose()
        }.retryWhen { cause, _ -> cause.message == "duplicated" } // Retry with a new id while the id is taken

    override fun deleteGroup(groupId: String) {
        groupDocument(groupId)?.delete()
    }

    override fun getGroupByGroupId(groupId: String) =
        callbackFlow {
            // The reference is null only for a blank id.
            val reference = groupDocument(groupId) ?: run {
                trySend(Resource.Error("NOT_FOUND"))
                close()
                return@callbackFlow
            }
            reference.get().addOnSuccessListener {
                if (it != null && it.exists())
                    // If the snapshot cannot be mapped to a Group, nothing is emitted.
                    it.toObject(Group::class.java)?.let {
                        trySend(Resource.Success(it))
                    }
                else trySend(Resource.Error("NOT_FOUND"))

            }.addOnFailureListener {
                trySend(Resource.Error(it.message))
            }
            awaitClose()
        }

    override fun joinGroupByGroupId(deviceId: String, name: String, groupId: String) =
        callbackFlow {
            if (deviceId.isEmpty() || groupId.isEmpty()) {
                trySend(Resource.Error("NOT_FOUND"))
                close()
                return@callbackFlow
            }

            /**
             * Adds the device to the group's members map
             * */

            val reference = groupDocument(groupId) ?: return@callbackFlow
            // A Firestore update fails on a missing document, so an unknown group id arrives as a
            // Resource.Error rather than creating the group.
            reference.update(
                "members.$deviceId", GroupMember(deviceId, name, name)
            ).addOnSuccessListener {
                trySend(Resource.Success(groupId))
            }.addOnFailureListener {
                trySend(Resource.Error(it.message))
            }
            awaitClose()
        }

    override fun updateNickname(deviceId: String, newName: String, groupId: String) {
        // The dotted path changes only the nickname inside this member's entry.
        groupDocument(groupId)?.update("members.$deviceId.nickname", newName)
    }

    override fun updateGroupName(groupId: String, name: String) {
        groupDocument(groupId)?.update("info.name", name)
    }

    override fun addCallback(deviceId: String, callback: FirebaseListGroupChangedCallback) {
        // The callback is assigned before the listeners start, so their first snapshots have a
        // receiver.
        this.callback = callback
        listenToGroupsOfMember(deviceId)
        listenToGroupsCreatedBy(deviceId)
    }

    override fun dispose() {
        this.callback = null
        // Removing the registrations stops Firestore from invoking the snapshot closures.
        registrations.forEach { it.remove() }
        registrations.clear()
    }

    override fun updateGroupTime(groupId: String) {
        // Stores the device clock's epoch milliseconds.
        groupDocument(groupId)?.update("info.updatedAt", Date().time)
    }


    /**
     * Private function
     * */
    private fun groupsCollection() = fireStore.collection("groups")
    private fun groupDocument(groupId: String): DocumentReference? {
        // isBlank already covers the empty string, so any blank id yields no reference and every
        // caller's write or read is skipped.
        if (groupId.isEmpty() || groupId.isBlank()) return null
        return groupsCollection().document(groupId)
    }

    private fun generateRandomId(): String {
        // nextInt(899999) returns 0 to 899998, so ids run from 100000 to 999998 and always have
        // six digits. For example, a draw of 0 gives "100000".
        val randomNumber = 100000 + secureRandom.nextInt(999999 - 100000)
        return randomNumber.toString()
    }

    private fun setGroup(group: Group): Task<Void>? {
        return groupDocument(group.info.id)?.set(group)
    }

    private fun fetchGroup(groupId: String): Task<DocumentSnapshot>? {
        return groupDocument(groupId)?.get()
    }

    companion object

}
