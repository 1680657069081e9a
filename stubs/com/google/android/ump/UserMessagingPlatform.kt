// Stand-in for Google's User Messaging Platform (consent): there is no consent server here.
// Consent is not required, ads may be requested, and no form is ever shown; callbacks are posted
// on the main looper.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object UserMessagingPlatform {
    private val consentInformation = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context) = consentInformation

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        post { listener.onConsentFormDismissed(null) }
    }

    /** The privacy options form is not required, so showing it fails, as the SDK reports it. */
    @JvmStatic
    fun showPrivacyOptionsForm(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        post { listener.onConsentFormDismissed(FormError(FormError.ErrorCode.INTERNAL_ERROR, "Privacy options form is not required.")) }
    }

    internal fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }
}

class ConsentInformation internal constructor() {
    object PrivacyOptionsRequirementStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }

    /**
     * Fixed here; the SDK derives both from the consent status it fetched.
     */
    val privacyOptionsRequirementStatus: Int get() = PrivacyOptionsRequirementStatus.NOT_REQUIRED

    fun canRequestAds() = true

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener,
    ) {
        // Succeeds whatever the parameters, so the failure listener is never called.
        UserMessagingPlatform.post { onSuccess.onConsentInfoUpdateSuccess() }
    }

    /**
     * Does nothing; the SDK clears the consent state it stored.
     */
    fun reset() {}
}

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}

class FormError(val errorCode: Int, val message: String) {
    object ErrorCode {
        const val INTERNAL_ERROR = 1
    }
}

class ConsentRequestParameters private constructor() {
    /**
     * Keeps no settings, so debug options have no effect.
     */
    class Builder {
        fun setTagForUnderAgeOfConsent(underAge: Boolean) = this
        fun setConsentDebugSettings(debugSettings: ConsentDebugSettings) = this
        fun build() = ConsentRequestParameters()
    }
}

class ConsentDebugSettings private constructor() {
    object DebugGeography {
        const val DEBUG_GEOGRAPHY_EEA = 1
    }

    class Builder(context: Context) {
        fun setDebugGeography(debugGeography: Int) = this
        fun addTestDeviceHashedId(hashedId: String) = this
        fun build() = ConsentDebugSettings()
    }
}
