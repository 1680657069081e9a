/*
 * Looks up a Drive file by id and downloads it, emitting Loading and then one outcome: the
 * downloaded file, Error("404") when the lookup returns null, Error("Cannot export PDF") when the
 * download returns null, or an Error with a thrown exception's message.
 */
package co.solvaza.printer.domain.usecases.requests

import co.solvaza.printer.domain.repositories.RequestRepository
import co.solvaza.printer.model.DownloadedFileWithMimeType
import co.solvaza.printer.base_lib.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class GetFileDriveById(private val requestRepository: RequestRepository) {
    fun fetchFileById(fileId: String): Flow<Resource<DownloadedFileWithMimeType>> {
        return flow {
            // Both repository calls run inside the flow body, so nothing is fetched until the
            // returned flow is collected.
            val file = requestRepository.fetchDriveFile(fileId)
            if (file == null) {
                emit(Resource.Error("404"))
                // Returning here skips the download for a missing file.
                return@flow
            }
            val newFile = requestRepository.downloadFile(file)
            if (newFile == null) {
                emit(Resource.Error("Cannot export PDF"))
                return@flow
            }
            emit(Resource.Success(newFile))
        }
            .onStart {
                emit(Resource.Loading)
            }
            .catch {
                emit(Resource.Error(it.message))
            }
            .flowOn(Dispatchers.IO)
    }
}
