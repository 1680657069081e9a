/*
 * Creates a group through the repository and links each successful result's id to the device.
 * Collectors see Resource.Loading first, then every repository result unchanged. Any exception,
 * including one from the linking step, ends the flow with Resource.Error.
 */
package co.solvaza.printer.domain.usecases.group

import co.solvaza.printer.base_lib.model.Resource
import co.solvaza.printer.domain.repositories.GroupRepository
import co.solvaza.printer.domain.usecases.device.AddHostGroupIdToDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class CreateNewGroup(
    private val groupRepository: GroupRepository,
    private val addHostGroupIdToDevice: AddHostGroupIdToDevice,
) {

    suspend operator fun invoke(groupId: String, name: String): Flow<Resource<*>> {
        val groupFlow = groupRepository.createNewGroup(groupId, name)
        return flow {
            // The repository flow runs only when the returned flow is collected, not when invoke
            // is called.
            groupFlow.collect {
                emit(it)
                // Once the group exists, link its new id to the device
                if (it is Resource.Success<*>) {
                    // Success data is cast to a String id, so other data types throw and end up as
                    // Resource.Error.
                    addHostGroupIdToDevice(groupId, it.data as String)
                }
            }
        }.catch {
            emit(Resource.Error(message = it.message))
        }.onStart {
            emit(Resource.Loading)
        }.flowOn(Dispatchers.IO)
    }

}
