// Stand-in for Firebase Remote Config: there is no server here. It holds the defaults that the app
// sets from its XML resource; fetchAndActivate fails as offline unless the system property
// "remoteconfig.file" names a local JSON file of key/values, which then become the remote values.
package com.google.firebase.remoteconfig

import android.app.ActivityThread
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseNetworkException
import java.io.File
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {
    private val defaults = mutableMapOf<String, String>()
    private var active = mapOf<String, String>()
    val info = FirebaseRemoteConfigInfo()

    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val parser = context.resources.getXml(resourceId)
        val entry = mutableMapOf<String, String>()
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> tag?.let { entry[it] = parser.text }
                XmlPullParser.END_TAG -> {
                    tag = null
                    if (parser.name == "entry") entry.remove("key")?.let { defaults[it] = entry.remove("value") ?: "" }
                }
            }
        }
        return Tasks.forResult(null)
    }

    /** Without a server the fetch interval changes nothing. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    /** True when the fetched values differ from the active ones and were activated. */
    fun fetchAndActivate(): Task<Boolean> {
        val file = System.getProperty(VALUES_PROPERTY)?.let(::File)
        if (file == null || !file.isFile) {
            info.lastFetchStatus = LAST_FETCH_STATUS_FAILURE
            return Tasks.forException(FirebaseNetworkException("The client is offline: no $VALUES_PROPERTY file"))
        }
        val json = JSONObject(file.readText())
        val fetched = json.keys().asSequence().associateWith { json.get(it).toString() }
        info.lastFetchStatus = LAST_FETCH_STATUS_SUCCESS
        val changed = fetched != active
        active = fetched
        return Tasks.forResult(changed)
    }

    fun getValue(key: String): FirebaseRemoteConfigValue = active[key]?.let { FirebaseRemoteConfigValue(it, VALUE_SOURCE_REMOTE) }
        ?: defaults[key]?.let { FirebaseRemoteConfigValue(it, VALUE_SOURCE_DEFAULT) }
        ?: FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC)

    companion object {
        /** The system property naming the JSON file of values that a fetch gets. */
        const val VALUES_PROPERTY = "remoteconfig.file"
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2
        const val LAST_FETCH_STATUS_SUCCESS = -1
        const val LAST_FETCH_STATUS_NO_FETCH_YET = 0
        const val LAST_FETCH_STATUS_FAILURE = 1
        private var instance: FirebaseRemoteConfig? = null

        /** Reads the defaults through the process's application: no Firebase project is set up here. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig = instance ?: FirebaseRemoteConfig(ActivityThread.currentApplication()).also { instance = it }
    }
}

class FirebaseRemoteConfigInfo {
    var lastFetchStatus = FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET
        internal set
}

class FirebaseRemoteConfigValue internal constructor(private val value: String, val source: Int) {
    fun asString() = value

    fun asLong() = if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) 0L else value.trim().toLong()

    fun asDouble() = if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) 0.0 else value.trim().toDouble()

    fun asBoolean() = when {
        source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC -> false
        value.lowercase() in listOf("1", "true", "t", "yes", "y", "on") -> true
        value.lowercase() in listOf("0", "false", "f", "no", "n", "off", "") -> false
        else -> throw IllegalArgumentException("[Value: $value] cannot be interpreted as a boolean.")
    }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds = 12 * 60 * 60L
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
