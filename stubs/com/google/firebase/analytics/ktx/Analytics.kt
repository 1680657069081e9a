// Stand-in for the Firebase Analytics Kotlin extensions (see FirebaseAnalytics.kt).
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val instance by lazy { FirebaseAnalytics() }

val Firebase.analytics: FirebaseAnalytics
    get() = instance

class ParametersBuilder {
    val bundle = Bundle()

    /**
     * Strings only; the SDK also takes numbers.
     */
    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}
