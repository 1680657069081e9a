// Stand-in for Firebase Analytics: there is no server here; each call is recorded to the log
// (tag "FirebaseAnalytics").
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics internal constructor() {
    object Param {
        const val CURRENCY = "currency"
        const val VALUE = "value"
    }

    fun logEvent(name: String, params: Bundle?) {
        Log.i(TAG, "logEvent $name ${params?.keySet()?.associateWith { params.get(it) }.orEmpty()}")
    }

    fun setUserProperty(name: String, value: String?) {
        Log.i(TAG, "setUserProperty $name=$value")
    }

    fun setUserId(id: String?) {
        Log.i(TAG, "setUserId $id")
    }

    private companion object {
        const val TAG = "FirebaseAnalytics"
    }
}
