/*
 * Builds Retrofit service proxies against the FCM base URL, passing that URL to Koin as a
 * parameter when it resolves the Retrofit instance.
 */
package co.solvaza.printer.data.network

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import retrofit2.Retrofit

object FirebaseMessageApiConfig : KoinComponent {

    fun <T> createApi(service: Class<T>): T {
        val retrofit = get<Retrofit>() { parametersOf("https://fcm.googleapis.com/") }
        return retrofit.create(service)
    }

    /**
     * Returns a MessagingService proxy built the same way.
     */
    fun createMessagingService() = createApi(MessagingService::class.java)
}
