/*
 * A callable object that, given an AppUpdateInfo, restarts the Play immediate update flow, but
 * only when an update is already marked as in progress. Its AppUpdateManager and Activity come
 * from lateinit fields that must be set before the first call. The flow is started with
 * InAppUpdate.requestCode.
 */
package co.solvaza.library.extension

import android.app.Activity
import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class ImmediateUpdateOnResumeTrigger :
    (Any?) -> Unit {

    /**
     * Both fields must be assigned before invoke runs, or reading them throws.
     */
    lateinit var appUpdateManager: AppUpdateManager
    lateinit var activity: Activity

    private fun tryStartUpdate(appUpdateInfo: AppUpdateInfo) {

        // Unlike ImmediateUpdateTrigger, no isUpdateTypeAllowed check is made before resuming.
        if (appUpdateInfo.updateAvailability()
            == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        ) {
            // If an in-app update is already running, resume the update.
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
