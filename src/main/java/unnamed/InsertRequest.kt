package unnamed

import android.net.Uri
import co.solvaza.printer.domain.repositories.RequestRepository
import com.google.api.services.drive.model.File

/** Stores the print request of a file uploaded to Drive; school is the id of the sending device. */
class InsertRequest(
    private val requestRepository: RequestRepository,
) {
    fun insert(groupId: String, school: String, fileId: File, file: Uri) {
        requestRepository.createRequest(school, groupId, fileId, file)
    }
}
