package unnamed

import android.net.Uri
import co.solvaza.printer.base_lib.model.Resource
import co.solvaza.printer.data.firebase.entity.Group
import co.solvaza.printer.model.DownloadedFileWithMimeType
import com.google.api.services.drive.model.File
import kotlinx.coroutines.flow.Flow

/** The Google Drive files of the print requests. */
interface DriveStorage {
    /** Uploads the file into the group's folder, shared for reading. */
    fun createFile(group: Group, uri: Uri): Flow<Resource<File>>
    fun getFile(fileId: String): File?

    /** Downloads the file as a printable PDF, or null when its type cannot be printed. */
    fun downloadFile(file: File): DownloadedFileWithMimeType?
    fun deleteFile(fileId: String)
}
