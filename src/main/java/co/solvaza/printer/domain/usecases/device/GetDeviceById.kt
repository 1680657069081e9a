/*
 * Exposes the repository's device lookup as a flow whose upstream work runs on the IO dispatcher.
 */
package co.solvaza.printer.domain.usecases.device

import co.solvaza.printer.base_lib.model.Resource
import co.solvaza.printer.domain.repositories.DeviceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class GetDeviceById(
    private val deviceRepository: DeviceRepository,
) {

    operator fun invoke(deviceId: String): Flow<Resource<*>> {
        return deviceRepository.getDevice(deviceId).catch {
            // An upstream exception becomes one final Resource.Error with its message, and then
            // the flow completes normally.
            emit(Resource.Error(message = it.message))
        }.flowOn(Dispatchers.IO)
    }
}
