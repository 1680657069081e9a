package co.solvaza.printer.domain.usecases.token

import co.solvaza.printer.domain.repositories.FirebaseMessagingRepository

/** Hands this device's messaging token on once it is read. */
class GetToken(
    private val firebaseMessagingRepository: FirebaseMessagingRepository,
) {
    operator fun invoke(onReceivedToken: (String) -> Unit) {
        firebaseMessagingRepository.getToken(onReceivedToken)
    }
}
