/*
 * Acts on an authorization result: if the result needs a resolution, it launches the result's
 * intent sender through the fragment's resultAuthorization launcher. Otherwise it runs the stored
 * no-argument callback at once.
 */
package co.solvaza.printer.feature2.home

import android.app.PendingIntent
import android.content.IntentSender
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import unnamed.LogUtils
import unnamed.eq1
import unnamed.gq1

class AuthorizationHandler(
    private val callback: eq1,
    private val fragment: HomeFragment2
) : gq1 {

    override fun invoke(p1: Any?) {
        val authorizationResult = p1 as AuthorizationResult
        if (authorizationResult.hasResolution()) {
            // Access needs to be granted by the user
            val pendingIntent: PendingIntent? = authorizationResult.pendingIntent
            try {
                // If the pending intent or the fragment's launcher is null, nothing is launched
                // and the callback is not run either.
                pendingIntent?.let {
                    fragment.resultAuthorization?.launch(
                        IntentSenderRequest.Builder(
                            it.intentSender
                        ).build()
                    )
                }
            } catch (e: IntentSender.SendIntentException) {
                // A send failure is only logged, and the callback is not invoked.
                LogUtils.logError("Couldn't start Authorization UI: " + e.localizedMessage)
            }
        } else {
            // Access already granted, continue with user action
            callback.invoke()
        }
    }
}
