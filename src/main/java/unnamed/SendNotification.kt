package unnamed

import co.solvaza.printer.base_lib.model.Resource
import co.solvaza.printer.domain.repositories.DeviceRepository
import co.solvaza.printer.domain.repositories.FirebaseMessagingRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

/**
 * Sends a push notification to a device of a group, to the messaging token stored in its device
 * document. A device without a token gets nothing.
 */
class SendNotification(
    private val deviceRepository: DeviceRepository,
    private val firebaseMessagingRepository: FirebaseMessagingRepository,
) {
    suspend fun send(deviceId: String, title: String, body: String) {
        val device = (deviceRepository.getDevice(deviceId).catch { }.firstOrNull() as? Resource.Success)?.data ?: return
        if (device.info.token.isEmpty()) return
        firebaseMessagingRepository.sendNotification(device.info.token, title, body)
    }
}

/** The group screens' name for the same use case. */
typealias SendNotificationUseCase = SendNotification
