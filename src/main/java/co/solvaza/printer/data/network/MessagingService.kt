package co.solvaza.printer.data.network

import co.solvaza.printer.data.firebase.entity.message.Message
import co.solvaza.printer.data.firebase.entity.response.FcmResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The messaging server's send endpoint, on the host that FirebaseMessageApiConfig gives. */
interface MessagingService {
    @POST("fcm/send")
    fun sendNotification(@Body message: Message): Call<FcmResponse>
}
