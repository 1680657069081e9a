// Stand-in for Firebase Cloud Messaging's service base class and message: no messages arrive here
// by themselves; a RemoteMessage is made from the Bundle of a delivery, as the library does, and
// handed to onMessageReceived by whoever delivers it.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}
}

/** Made from a delivery's extras: "gcm.n.*" keys (title, body, click_action, image) form the notification, the other strings the data. */
class RemoteMessage(private val bundle: Bundle) {
    val data: Map<String, String>
        get() = bundle.keySet().filter { !it.startsWith(NOTIFICATION) && bundle.get(it) is String }.associateWith { bundle.getString(it)!! }

    val notification: Notification?
        get() = if (bundle.keySet().any { it.startsWith(NOTIFICATION) }) Notification() else null

    inner class Notification internal constructor() {
        val title: String? get() = bundle.getString(NOTIFICATION + "title")
        val body: String? get() = bundle.getString(NOTIFICATION + "body")
        val clickAction: String? get() = bundle.getString(NOTIFICATION + "click_action")
        val imageUrl: Uri? get() = bundle.getString(NOTIFICATION + "image")?.let(Uri::parse)
    }

    private companion object {
        const val NOTIFICATION = "gcm.n."
    }
}
