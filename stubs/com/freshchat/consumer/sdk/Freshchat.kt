/*
 * Stand-in for the Freshchat support-chat SDK (com.freshchat.consumer.sdk), which no registry here serves.
 * Only the members the app calls. There is no chat service: the FAQ screen request and a sent message are
 * written to the log, and an event is read back from a broadcast's extras by its name (key "event_name").
 */
package com.freshchat.consumer.sdk

import android.content.Context
import android.os.Bundle
import android.util.Log

class FreshchatConfig(val appId: String, val appKey: String) {
    var domain: String? = null
}

class Event(val eventName: EventName) {
    enum class EventName { FCEventMessageSent }
}

class FaqOptions {
    private val filters = mutableListOf<String>()

    enum class FilterType { CATEGORY }

    fun filterByTags(tags: List<String>, title: String) = filterByTags(tags, title, FilterType.CATEGORY)

    fun filterByTags(tags: List<String>, title: String, type: FilterType) = apply {
        filters += "$title: $type $tags"
    }

    fun filterContactUsByTags(tags: List<String>, title: String) = apply {
        filters += "contact us, $title: $tags"
    }

    override fun toString() = filters.joinToString("; ")
}

class FreshchatMessage {
    private var tag = ""
    private var message = ""

    fun setTag(tag: String) = apply { this.tag = tag }

    fun setMessage(message: String) = apply { this.message = message }

    override fun toString() = "[$tag] $message"
}

class Freshchat private constructor() {
    fun init(config: FreshchatConfig) {
        Log.d(TAG, "init for ${config.domain}")
    }

    fun setUserProperties(properties: Map<String, String>) {
        Log.d(TAG, "user properties $properties")
    }

    companion object {
        private const val TAG = "Freshchat"
        private const val EXTRA_EVENT_NAME = "event_name"
        private var instance: Freshchat? = null

        @JvmStatic
        fun getInstance(context: Context): Freshchat = instance ?: Freshchat().also { instance = it }

        @JvmStatic
        fun getEventFromBundle(bundle: Bundle): Event? =
            Event.EventName.values().firstOrNull { it.name == bundle.getString(EXTRA_EVENT_NAME) }?.let { Event(it) }

        @JvmStatic
        fun sendMessage(context: Context, message: FreshchatMessage) {
            Log.i(TAG, "message $message: no chat service in this build")
        }

        @JvmStatic
        fun showFAQs(context: Context, options: FaqOptions) {
            Log.i(TAG, "FAQs ($options): no chat service in this build")
        }
    }
}
