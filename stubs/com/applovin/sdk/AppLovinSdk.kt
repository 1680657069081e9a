/*
 * Stand-in for the AppLovin SDK core (com.applovin.sdk), which no registry here serves. Only the members the
 * app calls. Initialisation reports on the main looper that no consent dialog state is known; the mediation
 * debugger has nothing to show. Its drawable applovin_ic_warning is in stubs/res, its R from R.txt beside this.
 */
package com.applovin.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

class AppLovinSdkSettings internal constructor() {
    fun setVerboseLogging(enabled: Boolean) {}

    fun setTestDeviceAdvertisingIds(ids: List<String>) {}
}

class AppLovinSdkConfiguration internal constructor(val consentDialogState: ConsentDialogState) {
    enum class ConsentDialogState { UNKNOWN }
}

class AppLovinSdk private constructor() {
    val settings = AppLovinSdkSettings()

    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }

    fun setMediationProvider(provider: String) {}

    fun showMediationDebugger() {
        Log.i("AppLovinSdk", "mediation debugger: no ad networks in this build")
    }

    fun initializeSdk(listener: SdkInitializationListener) {
        Handler(Looper.getMainLooper()).post {
            listener.onSdkInitialized(AppLovinSdkConfiguration(AppLovinSdkConfiguration.ConsentDialogState.UNKNOWN))
        }
    }

    companion object {
        private var instance: AppLovinSdk? = null

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = instance ?: AppLovinSdk().also { instance = it }
    }
}
