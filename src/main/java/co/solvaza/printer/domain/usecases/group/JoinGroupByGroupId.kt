/*
 * Passes the repository's join results through a flow that starts with Loading and, after each
 * Success, stores the group id on the device and updates that group's status; thrown exceptions
 * become an Error with their message, and upstream work runs on the IO dispatcher.
 */
package co.solvaza.printer.domain.usecases.group

import co.solvaza.printer.domain.repositories.GroupRepository
import co.solvaza.printer.base_lib.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class JoinGroupByGroupId(
    private val groupRepository: GroupRepository,
    private val updateStatusGroup: UpdateStatusGroup,
    private val addShareGroupIdToDevice: AddShareGroupIdToDevice
) {
    fun joinGroup(deviceId: String, name: String, groupId: String): Flow<Resource<String>> {
        val joinGroup = groupRepository.joinGroupByGroupId(deviceId, name, groupId)
        return flow {
            joinGroup.collect {
                // Forward the result first, then record the joined group on success
                emit(it)
                if (it is Resource.Success) {
                    // If either follow-up call throws, catch emits an Error after the Success
                    // already forwarded, so collectors may see both.
                    addShareGroupIdToDevice(deviceId, groupId)
                    updateStatusGroup.updateStatus(groupId, true, false)
                }
            }
        }.catch { throwable ->
            emit(Resource.Error(throwable.message))
        }.onStart {
            emit(Resource.Loading)
        }.flowOn(Dispatchers.IO)
    }
}
