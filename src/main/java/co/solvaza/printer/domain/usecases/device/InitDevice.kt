/*
 * Initializes a device record in the repository, using a token that GetToken passes to a callback.
 */
package co.solvaza.printer.domain.usecases.device

import co.solvaza.printer.domain.repositories.DeviceRepository
import co.solvaza.printer.domain.usecases.token.GetToken

class InitDevice(
    private val deviceRepository: DeviceRepository,
    private val getToken: GetToken,
) {

    operator fun invoke(deviceId: String, name: String) {
        // The repository init runs only inside this callback, once a token has been handed over.
        getToken { token ->
            deviceRepository.init(deviceId, name, token)
        }
    }

}
