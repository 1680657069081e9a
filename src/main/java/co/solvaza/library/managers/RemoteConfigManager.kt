/*
 * Pulls Firebase Remote Config values into a caller-supplied list of key/value pairs, converting
 * each fetched value to the type of the value already held in the pair. reloadConfig sets the
 * fetch interval and optional defaults, then fetchRemoteConfig starts fetchAndActivate. Its
 * completion goes to onFetchComplete, which applies values, may retry once and reports through a
 * callback. Progress is published through the shared liveDataRemoteConfig status on
 * BaseApplication, which also blocks a new fetch while it reads LOADING.
 */
package co.solvaza.library.managers

import co.solvaza.library.objects.MyPair
import co.solvaza.library.views.BaseApplication
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.util.concurrent.TimeUnit
import unnamed.cast
import unnamed.logError
import unnamed.logMessage

class RemoteConfigManager {
    companion object {
        /**
         * Passed to remoteConfigSettings in reloadConfig: 30 minutes gives 1800 seconds.
         */
        private fun getMinimumFetchIntervalSeconds(): Long {
            return TimeUnit.MINUTES.toSeconds(30)
        }

        /**
         * Overwrites second of each pair in place, so the list itself is the output. The branch is
         * picked by the runtime type of the current second, which also serves as the fallback
         * value. With getFromDefaults false, a fetched zero or empty string keeps the existing
         * value; with true it is written as is.
         */
        fun applyConfigValues(
            configList: List<MyPair<String, Any>>,
            config: FirebaseRemoteConfig,
            getFromDefaults: Boolean = false,
        ) {
            for (i in configList.indices) {
                // A failure on one key, such as a number that does not parse, is logged and leaves
                // that pair unchanged, and the loop moves on to the next key.
                try {
                    val firebaseConfig = config.getValue(configList[i].first)
                    // Values from any other source, such as the static fallback for an unknown
                    // key, are not applied.
                    val needApply = (firebaseConfig.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) ||
                            (firebaseConfig.source == FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT)
                    val stringValue = firebaseConfig.asString()
                    if (needApply) {
                        configList[i].second = when (configList[i].second) {
                            is Int -> {
                                // Example: existing 5 and fetched "0" with getFromDefaults false
                                // gives 5. Fetched "" gives 0 whatever the flag.
                                if (stringValue.isEmpty()) 0 else {
                                    var x = stringValue.toInt()
                                    if (x == 0 && !getFromDefaults) {
                                        x = cast<Number>(configList[i].second).toInt()
                                    }
                                    x
                                }
                            }

                            is Long -> {
                                if (stringValue.isEmpty()) 0L else {
                                    var x = firebaseConfig.asLong()
                                    if (x == 0L && !getFromDefaults) {
                                        x = cast<Number>(configList[i].second).toLong()
                                    }
                                    x
                                }
                            }

                            is Double -> {
                                if (stringValue.isEmpty()) 0.0 else {
                                    var x = firebaseConfig.asDouble()
                                    if (x == 0.0 && !getFromDefaults) {
                                        x = cast<Number>(configList[i].second).toDouble()
                                    }
                                    x
                                }
                            }

                            is Float -> {
                                if (stringValue.isEmpty()) 0f else {
                                    var x = stringValue.toFloat()
                                    if (x == 0f && !getFromDefaults) {
                                        x = cast<Number>(configList[i].second).toFloat()
                                    }
                                    x
                                }
                            }

                            is Boolean -> {
                                // Booleans are always overwritten, with no fallback to the current
                                // value.
                                firebaseConfig.asBoolean()
                            }

                            is String -> {
                                val value = firebaseConfig.asString()
                                if (value.isEmpty() && !getFromDefaults) {
                                    cast<String>(configList[i].second)
                                } else value
                            }

                            else -> {
                                // Any other type is replaced by the raw string, so the pair's
                                // value type changes.
                                firebaseConfig.asString()
                            }
                        }
                    }
                } catch (ex: Exception) {
                    ex.logError()
                }
            }
        }

        private fun onFetchFailure(
            useDefaultsIfFailed: Boolean,
            configList: List<MyPair<String, Any>>,
            config: FirebaseRemoteConfig,
            remoteConfigCallback: ((loadCompleted: Boolean, success: Boolean, isNeedCallLogin: Boolean) -> Unit)?,
            exception: Exception
        ) {
            if (useDefaultsIfFailed) {
                applyConfigValues(configList, config, true)
            }

            if (remoteConfigCallback != null) {
                remoteConfigCallback(false, false,false)
            }
            exception.logError()
        }

        /**
         * Handles the fetchAndActivate result. On success, values are applied with getFromDefaults
         * set to the task result, so zeros and empty strings overwrite only when it is true. On
         * failure it retries once when allowed, otherwise falls back to defaults or stops.
         */
        private fun onFetchComplete(
            tryAgainIfFailed: Boolean,
            config: FirebaseRemoteConfig,
            configList: List<MyPair<String, Any>>,
            remoteConfigCallback: ((loadCompleted: Boolean, success: Boolean, isNeedCallLogin: Boolean) -> Unit)?,
            useDefaultsIfFailed: Boolean,
            it: Task<Boolean>,
        ) {
            var forceLogout=false
            if (it.isSuccessful) {
                logMessage("Config params updated: ${it.result}")
                forceLogout = it.isSuccessful && it.result==true
                BaseApplication.getInstance().liveDataRemoteConfig
                    .postValue(RemoteConfigStatus.LOAD_SUCCESS)
                applyConfigValues(configList, config,forceLogout)
                if (remoteConfigCallback != null) {
                    // Reports loadCompleted false and success as the task result. isNeedCallLogin
                    // is true because this branch runs only on success.
                    remoteConfigCallback(false, it.result, it.isSuccessful)
                }
            } else {
                if (tryAgainIfFailed) {
                    logMessage("Fetch failed, retry!")
                    // Set synchronously, not posted, so the status is no longer LOADING when
                    // fetchRemoteConfig checks it; otherwise the retry would return at once.
                    BaseApplication.getInstance().liveDataRemoteConfig.value = RemoteConfigStatus.LOAD_FAIL
                    // Passes tryAgainIfFailed false, so a failed retry ends in the else branch
                    // below and no further retry happens.
                    fetchRemoteConfig(
                        config,
                        configList,
                        remoteConfigCallback,
                        false,
                        useDefaultsIfFailed
                    )
                } else {
                    BaseApplication.getInstance().liveDataRemoteConfig.postValue(
                        when (useDefaultsIfFailed) {
                            true -> RemoteConfigStatus.LOAD_DEFAULT
                            else -> RemoteConfigStatus.LOAD_FAIL
                        }
                    )
                    if (useDefaultsIfFailed) {
                        // Applying with getFromDefaults true writes default zeros and empty
                        // strings instead of keeping the current values.
                        applyConfigValues(configList, config, true)
                    } else {
                        logMessage("Fetch failed, Stop!")
                        it.exception?.logError()
                    }
                    logMessage("reloadRemoteConfig lastFetchStatus")

                    if (remoteConfigCallback != null) {
                        // Here forceLogout keeps its initial false, so loadCompleted depends only
                        // on whether lastFetchStatus equals -1.
                        remoteConfigCallback(config.info.lastFetchStatus == -1 || forceLogout, false,false)
                    }
                }
            }
        }

        /**
         * Returns without doing anything while the shared status is LOADING, which keeps
         * overlapping reloads from starting a second fetch.
         */
        private fun fetchRemoteConfig(
            config: FirebaseRemoteConfig,
            list: List<MyPair<String, Any>>,
            remoteConfigCallback: ((loadCompleted: Boolean, success: Boolean, isNeedCallLogin: Boolean) -> Unit)?,
            tryAgainIfFailed: Boolean = true,
            useDefaultsIfFailed: Boolean = false,
        ) {
            val baseApplication = BaseApplication.getInstance()
            if (baseApplication.liveDataRemoteConfig.value == RemoteConfigStatus.LOADING) {
                return
            }
            baseApplication.liveDataRemoteConfig.postValue(RemoteConfigStatus.LOADING)
            // When lastFetchStatus is -1, the values already active are applied and reported with
            // loadCompleted true before the new fetch starts, so callers can proceed at once. The
            // callback may then run a second time from onFetchComplete.
            if (config.info.lastFetchStatus == -1) {
                applyConfigValues(list, config)
                baseApplication.liveDataRemoteConfig.postValue(
                    RemoteConfigStatus.LOAD_SUCCESS
                )
                remoteConfigCallback?.invoke(true, false,false)
            }
            config.fetchAndActivate()
                .addOnCompleteListener {
                    onFetchComplete(
                        tryAgainIfFailed,
                        config,
                        list,
                        remoteConfigCallback,
                        useDefaultsIfFailed,
                        it
                    )
                }
                .addOnFailureListener {
                    // On failure both this listener and the complete listener run; this one only
                    // logs.
                    it.logError()
                }
        }

        /**
         * Sets a 30-minute minimum fetch interval and optional defaults from a resource, then
         * fetches. isFirst enables the single retry, and passing defaults enables the fallback to
         * them on failure.
         */
        fun reloadConfig(
            firebaseRemoteConfig: FirebaseRemoteConfig,
            configList: List<MyPair<String, Any>>,
            defaultConfigRes: Int? = null,
            isFirst: Boolean = false,
            remoteConfigCallback: ((loadCompleted: Boolean, success: Boolean, isNeedCallLogin: Boolean) -> Unit)? = null
        ) {
            logMessage("reloadConfig")
            val configSettings = remoteConfigSettings {
                minimumFetchIntervalInSeconds = getMinimumFetchIntervalSeconds()
            }
            if (defaultConfigRes != null) {
                // Neither this nor the settings call is awaited; the fetch starts right after they
                // are issued.
                firebaseRemoteConfig.setDefaultsAsync(defaultConfigRes)
            }

            firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
            try {
                fetchRemoteConfig(
                    firebaseRemoteConfig,
                    configList,
                    remoteConfigCallback,
                    isFirst,
                    defaultConfigRes != null
                )
            } catch (ex: Exception) {
                ex.fillInStackTrace()
                // Exceptions thrown synchronously while starting the fetch are reported as not
                // loaded and not successful.
                if (remoteConfigCallback != null) {
                    remoteConfigCallback(false,false,false)
                }
            }
        }
    }
}
