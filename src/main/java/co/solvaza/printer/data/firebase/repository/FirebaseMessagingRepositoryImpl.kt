/*
 * Sends push notifications through a lazily built Retrofit messaging service and reads this
 * device's messaging token from the fcmTokens Firestore collection. Send results are only logged
 * by NotificationCallback. getToken reports its result asynchronously through the function passed
 * to it.
 */
package co.solvaza.printer.data.firebase.repository

import android.content.Context
import android.provider.Settings
import android.util.Log
import co.solvaza.printer.data.firebase.entity.message.Message
import co.solvaza.printer.data.firebase.entity.message.Notification
import co.solvaza.printer.data.firebase.entity.message.Token
import co.solvaza.printer.data.firebase.entity.response.FcmResponse
import co.solvaza.printer.data.network.FirebaseMessageApiConfig
import co.solvaza.printer.domain.repositories.FirebaseMessagingRepository
import com.google.firebase.firestore.FirebaseFirestore
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FirebaseMessagingRepositoryImpl(
    private val fireStore: FirebaseFirestore,
    private val context: Context
) : FirebaseMessagingRepository {

    /**
     * Built on first use, so constructing the repository does not create the service.
     */
    private val apiConfig by lazy {
        FirebaseMessageApiConfig.createMessagingService()
    }

    override fun sendNotification(
        recipientToken: String,
        notificationTitle: String,
        notificationMessage: String,
    ) {
        val message = Message(
            notification = Notification(
                title = notificationTitle,
                body = notificationMessage,
                priority = "high",
            ),
            to = recipientToken,
        )
        // enqueue returns at once, and the caller learns nothing of the outcome, which only
        // reaches NotificationCallback.
        apiConfig.sendNotification(message).enqueue(
            NotificationCallback()
        )
    }

    override fun getToken(onReceivedToken: (String) -> Unit) {
        try {
            // Looks up the token under this device's ANDROID_ID. Any exception is swallowed and
            // leaves onReceivedToken uncalled; a failed read yields an empty string.
            Settings.Secure.getString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID).let {
                fireStore.collection("fcmTokens").document(it).get().addOnSuccessListener { snapshot ->
                    val tokenEntity = snapshot.toObject(Token::class.java)
                    // A missing document maps to null, so the caller receives an empty string
                    // rather than no call.
                    tokenEntity?.let {
                        onReceivedToken.invoke(tokenEntity.token)
                    } ?: onReceivedToken.invoke("")
                }.addOnFailureListener { e ->
                    Log.e("TAG", "getToken onFailure", e)
                    onReceivedToken.invoke("")
                }
            }
        } catch (e: Exception) {
            // Failures are ignored.
        }
    }

    class NotificationCallback : Callback<FcmResponse> {
        /**
         * Network errors and failures while reading the response land here and are only logged.
         */
        override fun onFailure(call: Call<FcmResponse>, t: Throwable) {
            Log.e("TAG", "sendNotification onFailure", t)
        }

        override fun onResponse(
            call: Call<FcmResponse>,
            response: Response<FcmResponse>,
        ) {
            // Only status 200 with a body counts as success. Any other code, other 2xx codes
            // included, is logged along with the whole response.
            if (response.code() == 200 && response.body() != null) {
                response.body()!!.success
            } else {
                Log.e(
                    "TAG",
                    "sendNotification onResponse: error code $response",
                )
            }
        }
    }

    companion object
}
