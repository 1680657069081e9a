/*
 * Keeps print requests as documents in the Firestore "requests" collection and passes file work to
 * DriveStorage. observeRequests attaches a single snapshot listener and forwards each added,
 * modified or removed document to the caller's RequestCallback as a Request, and stopObserving
 * detaches it. A request can be removed softly, by setting its "remove" flag, or fully, by
 * deleting both the document and the Drive file. A request document's id is its Drive file id:
 * createRequest sets it that way, and the delete methods use that id for the Drive file.
 */
package co.solvaza.printer.data.firebase.repository

import android.net.Uri
import co.solvaza.printer.data.firebase.entity.Group
import co.solvaza.printer.data.firebase.entity.Request
import co.solvaza.printer.data.firebase.entity.RequestInfo
import co.solvaza.printer.data.firebase.entity.RequestStatus
import co.solvaza.printer.base_lib.model.Resource
import co.solvaza.printer.domain.repositories.RequestRepository
import co.solvaza.printer.model.DownloadedFileWithMimeType
import com.google.api.services.drive.model.File
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import unnamed.RequestCallback
import unnamed.DriveStorage
import java.util.Date
import kotlinx.coroutines.flow.Flow

class RequestRepositoryImpl(
    private val storage: DriveStorage,
    private val fireStore: FirebaseFirestore
) : RequestRepository {

    /**
     * Holds the active listener so that a later observeRequests call or stopObserving can detach
     * it.
     */
    private var listenerRegistration: ListenerRegistration? = null

    private var requestCallback: RequestCallback? = null

    override fun observeRequests(groupId: String, deviceId: String, callback: RequestCallback) {
        this.requestCallback = callback
        // With a deviceId, only that device's requests in the group are watched, soft-deleted ones
        // included. With an empty deviceId, every request in the group whose remove flag is false
        // is watched.
        val subscriptionQuery = if (deviceId.isNotEmpty()) {
            getRequestsCollection()
                .whereEqualTo("groupId", groupId)
                .whereEqualTo("info.createdBy", deviceId)
        } else {
            getRequestsCollection()
                .whereEqualTo("groupId", groupId)
                .whereEqualTo("remove", false)
        }
        // Detaching the previous registration first keeps exactly one listener alive, so callbacks
        // from an earlier call stop receiving events.
        listenerRegistration?.remove()
        listenerRegistration = subscriptionQuery.addSnapshotListener { querySnapshot, e ->
            if (e != null) {
                // An error without a message falls through to the snapshot handling
                e.message?.run {
                    callback.onRequestDataError(this)
                    return@addSnapshotListener
                }
            }

            querySnapshot?.run {
                // documentChanges holds only what changed since the previous snapshot, so the
                // first snapshot reports every matching document as ADDED.
                for (dc in querySnapshot.documentChanges) {
                    val request = dc.document.toObject(Request::class.java)
                    when (dc.type) {
                        DocumentChange.Type.ADDED -> {
                            callback.onRequestDataAdded(request)
                        }
                        DocumentChange.Type.MODIFIED -> {
                            callback.onRequestDataChanged(request)
                        }
                        DocumentChange.Type.REMOVED -> {
                            // REMOVED also fires when a document stops matching the query. For
                            // example, in the group-wide query, setting remove to true arrives
                            // here, not as MODIFIED.
                            callback.onRequestDataRemove(request)
                        }
                    }
                }
            }
        }
    }

    override fun stopObserving() {
        listenerRegistration?.remove()
        listenerRegistration = null
        requestCallback = null
    }

    override fun removeRequest(requestId: String, softDelete: Boolean) {
        if (softDelete) {
            markRemoved(requestId)
        } else {
            // A null reference from a blank id skips the document delete, but deleteFile still
            // runs with that same id.
            getDocument(requestId)?.delete()
            storage.deleteFile(requestId)
        }
    }

    override fun deleteRequestsByDevice(deviceId: String, softDelete: Boolean, groupId: String) {
        getRequestsCollection()
            .whereEqualTo("info.createdBy", deviceId)
            .whereEqualTo("groupId", groupId)
            .run {
                get().addOnSuccessListener {
                    // One batch commits all changes together, so either every matched document
                    // is changed or none is.
                    val batch = fireStore.batch()
                    // Here it is the query result, and iterating it yields each document that
                    // matched both filters.
                    for (doc in it) {
                        if (softDelete) {
                            batch.update(doc.reference, "remove", true)
                        } else {
                            batch.delete(doc.reference)
                        }
                    }
                    // Drive files are deleted only after the batch commits, so a failed commit
                    // leaves every file in place.
                    batch.commit().addOnSuccessListener { _ ->
                        // Drive calls block on the network, so they run off the main thread.
                        if (!softDelete) Thread { it.forEach { doc -> storage.deleteFile(doc.id) } }.start()
                    }
                }
            }
    }

    override fun updateStatus(requestId: String, newStatus: RequestStatus, description: String) {
        // The status is stored as the enum ordinal, so the third RequestStatus constant is saved
        // as 2. Reordering the constants would change the meaning of stored documents. updateAt is
        // epoch milliseconds.
        getDocument(requestId)?.update(
            "status", newStatus.ordinal,
            "info.updateAt", Date().time,
            "statusDescription", description
        )
    }

    override fun createRequest(deviceId: String, groupId: String, file: File, uri: Uri) {
        val info = RequestInfo(
            fileId = file.id,
            fileName = file.name,
            createdBy = deviceId
        )
        val request = Request(
            info = info,
            groupId = groupId
        )
        // set replaces any existing document with this id, so creating a request twice for one
        // file keeps only the latest fields.
        getDocument(file.id)?.set(request)
    }

    override fun uploadFile(group: Group, uri: Uri): Flow<Resource<File>> {
        return storage.createFile(group, uri)
    }

    override fun fetchDriveFile(fileId: String): File? {
        return storage.getFile(fileId)
    }

    override fun downloadFile(file: File): DownloadedFileWithMimeType? {
        return storage.downloadFile(file)
    }

    private fun getRequestsCollection(): CollectionReference {
        return fireStore.collection("requests")
    }

    private fun getDocument(requestId: String): DocumentReference? {
        // Blank ids such as "" or "  " give null. Callers then use ?. so their update or delete
        // becomes a no-op instead of targeting the collection itself.
        return if (requestId.isNotEmpty() && !requestId.isNullOrBlank()) {
            getRequestsCollection().document(requestId)
        } else {
            null
        }
    }

    private fun markRemoved(requestId: String) {
        getDocument(requestId)?.update("remove", true)
    }

    companion object
}
