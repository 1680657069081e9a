package unnamed

import android.app.Application
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.freshchat.consumer.sdk.FreshchatMessage

/** The support chat of the app's Freshchat account: messages go to the support team under a topic tag. */
class FreshchatManager(private val application: Application, appId: String, appKey: String, domain: String) {
    init {
        Freshchat.getInstance(application).init(FreshchatConfig(appId, appKey).apply { this.domain = domain })
    }

    fun sendMessage(tag: String, message: String) {
        Freshchat.sendMessage(application, FreshchatMessage().setTag(tag).setMessage(message))
    }
}
