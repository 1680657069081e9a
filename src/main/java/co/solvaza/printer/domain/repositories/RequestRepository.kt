package co.solvaza.printer.domain.repositories

import android.net.Uri
import co.solvaza.printer.base_lib.model.Resource
import co.solvaza.printer.data.firebase.entity.Group
import co.solvaza.printer.data.firebase.entity.RequestStatus
import co.solvaza.printer.model.DownloadedFileWithMimeType
import com.google.api.services.drive.model.File
import kotlinx.coroutines.flow.Flow
import unnamed.RequestCallback

/**
 * The print requests of the groups: the Firestore documents, keyed by the Drive file that a member
 * uploads for the host to print.
 */
interface RequestRepository {
    /** All the group's requests when deviceId is empty (the host), else that device's own. */
    fun observeRequests(groupId: String, deviceId: String, callback: RequestCallback)
    fun stopObserving()
    fun removeRequest(requestId: String, softDelete: Boolean)
    fun deleteRequestsByDevice(deviceId: String, softDelete: Boolean, groupId: String)
    fun updateStatus(requestId: String, newStatus: RequestStatus, description: String)
    fun createRequest(deviceId: String, groupId: String, file: File, uri: Uri)
    fun uploadFile(group: Group, uri: Uri): Flow<Resource<File>>
    fun fetchDriveFile(fileId: String): File?
    fun downloadFile(file: File): DownloadedFileWithMimeType?
}
