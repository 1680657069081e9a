/*
 * Turns incoming Firebase Cloud Messaging pushes into local notifications. A data payload supplies
 * title, body and click action, with "Notification" as the default text, plus a JSON copy of all
 * its keys. A notification payload, when present, then overrides those fields and adds an image
 * downloaded over HTTP. The result goes to NotificationManager2.showNotification.
 */
package co.solvaza.library.service

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import unnamed.NotificationManager2

class MyFirebaseMessagingService : FirebaseMessagingService() {
    companion object

    /**
     * Blocks the calling thread while downloading. Any failure, including a null or malformed URL,
     * is logged and yields null, and decodeStream also returns null for data it cannot decode. The
     * connection is disconnected whether decoding succeeds or throws.
     */
    fun downloadBitmap(url: String?): android.graphics.Bitmap? {
        try {
            val url: URL = URL(url)
            val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
            try {
                connection.doInput = true
                connection.connect()
                val input: InputStream = connection.inputStream
                return input.use { BitmapFactory.decodeStream(it) }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            Log.e("MyFirebaseMsgService", "Error in getting notification image: " + e.localizedMessage)
            return null
        }
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        var title: String? = null
        var message: String? = null
        var click_action: String? = null
        var extra: String? = null
        var bitmap: Bitmap? = null
        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            if (remoteMessage.data.containsKey("title")) {
                title = remoteMessage.data["title"]
            } else {
                title = "Notification"
            }

            if (remoteMessage.data.containsKey("body")) {
                message = remoteMessage.data["body"]
            } else {
                message = "Notification"
            }

            if (remoteMessage.data.containsKey("click_action")) {
                click_action = remoteMessage.data["click_action"]
            }
            // The whole data map is serialised to JSON, so extra stays null for messages with only
            // a notification payload.
            extra = Gson().toJson(remoteMessage.data)

        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            // These assignments overwrite the data-payload values even with null. For example, a
            // notification payload without a title replaces a data title with null.
            title = it.title
            message = it.body
            click_action = it.clickAction
            bitmap = downloadBitmap(it.imageUrl?.toString())
        }

        NotificationManager2.showNotification(title, message, click_action, extra, bitmap)
    }

    /**
     * Called when the FCM registration token is updated.
     */
    override fun onNewToken(token: String) {
    }
}
