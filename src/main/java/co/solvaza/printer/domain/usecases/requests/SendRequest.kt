/*
 * Sends a print request for a group. It uploads the chosen file through createDriveFile and passes
 * every state it emits on to the caller. On success it also records the request and marks the
 * group as full. The flow starts with Loading, turns any thrown error into Resource.Error, and
 * runs its upstream work on Dispatchers.IO.
 */
package co.solvaza.printer.domain.usecases.requests

import android.net.Uri
import co.solvaza.printer.base_lib.model.Resource
import co.solvaza.printer.data.firebase.entity.Group
import co.solvaza.printer.domain.usecases.group.UpdateStatusGroup
import com.google.api.services.drive.model.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import unnamed.CreateDriveFile
import unnamed.InsertRequest

class SendRequest(
    private val createDriveFile: CreateDriveFile,
    private val insertRequest: InsertRequest,
    private val updateStatusGroup: UpdateStatusGroup
) {
    /**
     * The returned flow emits Loading first, then each upload state. Because catch sits after
     * transform, a failure in insert or update also ends the flow with Resource.Error.
     */
    suspend operator fun invoke(input: Uri, group: Group, school: String): Flow<Resource<File>> {
        return createDriveFile.invoke(group, input)
            .transform { state ->
                emit(value = state)
                // Once the drive file exists, store the request and update the group's status
                if (state is Resource.Success) {
                    // A Success whose data is null is still passed on, but nothing is stored and
                    // the group is not updated.
                    state.data?.let { fileId ->
                        insertRequest.insert(
                            groupId = group.info.id,
                            school = school,
                            fileId = fileId,
                            file = input
                        )
                        // This runs only after insert returns, so the group is never marked full
                        // before the request is recorded.
                        updateStatusGroup.update(
                            id = group.info.id,
                            isFull = true
                        )
                    }
                }
            }
            .catch { emit(Resource.Error(message = it.message)) }
            .onStart { emit(Resource.Loading) }
            .flowOn(Dispatchers.IO)
    }
}
