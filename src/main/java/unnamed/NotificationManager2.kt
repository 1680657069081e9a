/*
 * Each notification gets its own id, used both for the pending intent and for the post. The
 * companion keeps the last manager built by create, so the static calls work without a reference
 * to it.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat

/**
 * Shows the push messages: each opens the given screen with the message's click action and data
 * as extras. The app creates it once; the messaging service reaches it through showNotification.
 */
class NotificationManager2 private constructor(
    private val context: Context,
    private val activityClass: Class<*>,
    @DrawableRes private val iconRes: Int,
    private val channelId: String
) {
    /**
     * The system service is looked up again on each access; only the application context is held.
     */
    private val manager get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun createChannel() {
        // Channels exist only from API 26. Creating a channel whose id already exists does not add
        // a second one, so show can call this before every post. The id also serves as the
        // channel's visible name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    fun show(title: String?, message: String?, clickAction: String?, extra: String?, bitmap: Bitmap?) {
        createChannel()
        val intent = Intent(context, activityClass)
            .putExtra(EXTRA_CLICK_ACTION, clickAction)
            .putExtra(EXTRA_DATA, extra)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Millisecond time cut to its low 32 bits, so it may be negative. Using it as the request
        // code keeps FLAG_UPDATE_CURRENT from overwriting the extras of an earlier notification's
        // intent. Two posts in the same millisecond share an id, and the second replaces the
        // first.
        val id = System.currentTimeMillis().toInt()
        val pendingIntent = PendingIntent.getActivity(
            context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(iconRes)
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        // The picture is used both as the collapsed large icon and as the expanded big picture.
        bitmap?.let {
            builder.setLargeIcon(it).setStyle(NotificationCompat.BigPictureStyle().bigPicture(it))
        }
        manager.notify(id, builder.build())
    }

    companion object {
        const val EXTRA_CLICK_ACTION = "click_action"
        const val EXTRA_DATA = "extra"

        /**
         * Each create replaces the held manager, so the latest one receives the push messages.
         */
        private var instance: NotificationManager2? = null

        fun create(context: Context, activityClass: Class<*>, @DrawableRes iconRes: Int, channelId: String) =
            NotificationManager2(context.applicationContext, activityClass, iconRes, channelId).also { instance = it }

        /** Shows a push message; nothing before the app has created the manager. */
        fun showNotification(title: String?, message: String?, clickAction: String?, extra: String?, bitmap: Bitmap?) {
            instance?.show(title, message, clickAction, extra, bitmap)
        }

        /** Makes the app's notification channel, once notifications are allowed. */
        fun launch(manager: NotificationManager2) {
            manager.createChannel()
        }
    }
}
