/*
 * A callable object that starts a Play immediate update when the given AppUpdateInfo reports a new
 * update and allows the immediate type. Its AppUpdateManager and Activity come from lateinit
 * fields that must be set beforehand. The flow uses the request code from InAppUpdate.requestCode.
 */
package co.solvaza.library.extension

import android.app.Activity
import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class ImmediateUpdateTrigger :
    (Any?) -> Unit {

    /**
     * Both fields must be assigned before invoke, since tryStartUpdate reads them.
     */
    lateinit var appUpdateManager: AppUpdateManager
    lateinit var activity: Activity

    private fun tryStartUpdate(appUpdateInfo: AppUpdateInfo) {

        val isUpdateAvailable =
            appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
        val isUpdateAllowed =
            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)

        // Both checks must hold. An update already in progress does not match UPDATE_AVAILABLE, so
        // it is skipped here.
        if (isUpdateAvailable && isUpdateAllowed) {
            try {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    activity,
                    InAppUpdate.requestCode
                )
            } catch (exception: IntentSender.SendIntentException) {
                // A failed intent launch is only printed; the caller gets no signal.
                exception.printStackTrace()
            }

        }
    }

    override fun invoke(appUpdateInfo: Any?) {
        // The cast is unchecked: a null argument or any other type makes it throw.
        tryStartUpdate(appUpdateInfo as AppUpdateInfo)
    }
}
