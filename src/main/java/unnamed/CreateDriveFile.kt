package unnamed

import android.net.Uri
import co.solvaza.printer.base_lib.model.Resource
import co.solvaza.printer.data.firebase.entity.Group
import co.solvaza.printer.domain.repositories.RequestRepository
import com.google.api.services.drive.model.File
import kotlinx.coroutines.flow.Flow

/** Uploads the file of a print request to Drive, into the group's folder. */
class CreateDriveFile(
    private val requestRepository: RequestRepository,
) {
    operator fun invoke(group: Group, uri: Uri): Flow<Resource<File>> = requestRepository.uploadFile(group, uri)
}
