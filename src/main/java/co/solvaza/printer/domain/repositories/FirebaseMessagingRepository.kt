package co.solvaza.printer.domain.repositories

/** Push notifications between the devices of a group. */
interface FirebaseMessagingRepository {
    fun sendNotification(recipientToken: String, notificationTitle: String, notificationMessage: String)

    /** Hands this device's messaging token on, "" when it has none. */
    fun getToken(onReceivedToken: (String) -> Unit)
}
