/*
 * Exposes the repository's group lookup as a Resource<Group> flow whose upstream work runs on the
 * IO dispatcher.
 */
package co.solvaza.printer.domain.usecases.group

import co.solvaza.printer.base_lib.model.Resource
import co.solvaza.printer.data.firebase.entity.Group
import co.solvaza.printer.domain.repositories.GroupRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class GetGroupByGroupId(
    private val groupRepository: GroupRepository,
) {

    operator fun invoke(groupId: String): Flow<Resource<Group>> {
        return groupRepository.getGroupByGroupId(groupId).catch {
            // Any upstream exception ends the flow with one Resource.Error, whose message may be
            // null.
            emit(Resource.Error(message = it.message))
        }.flowOn(Dispatchers.IO)
    }

}
