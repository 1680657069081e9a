/*
 * Offers two entry points that query Play for update info. If an update is available or already in
 * progress and the chosen type is allowed, they start the flexible or immediate update flow on the
 * given Activity. Both return at once when the Activity is null. They also do nothing if the info
 * task fails, because only a success listener is attached. The flexible variant additionally
 * registers an install-state listener with the manager, and every flow gets its request code from
 * the mutable REQUEST_CODE.
 */
package co.solvaza.library.extension

import android.app.Activity
import android.content.IntentSender
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

object InAppUpdate {
    /**
     * Defaults to 302. Changing it affects every later flow started here or by the trigger
     * classes, since they all read requestCode.
     */
    var REQUEST_CODE = 302

    fun setFlexibleUpdateV2(
        appUpdateManager: AppUpdateManager, activity: Activity?
    ) {
        if (activity == null) return

        // The listener only logs for states other than DOWNLOADED and takes no action on a
        // finished download.
        val listener = InstallStateUpdatedListener { installState: InstallState ->
            if (installState.installStatus() != InstallStatus.DOWNLOADED) {
                Log.e("UPDATE", "Not downloaded yet")
            }
        }

        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.getAppUpdateInfo()

        // Unlike the separate trigger classes, this single check accepts both a new update and one
        // already in progress.
        val tryStartUpdate =
            { appUpdateInfo: AppUpdateInfo ->
                if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                            || appUpdateInfo.updateAvailability()
                            == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.FLEXIBLE,
                            activity,
                            requestCode
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }

        // The task completes asynchronously, so the update flow starts only after this method has
        // returned.
        appUpdateInfoTask.addOnSuccessListener { tryStartUpdate(it) }

        // Each call creates and registers a new listener instance with the manager.
        appUpdateManager.registerListener(listener)
    }

    fun setImmediateUpdateV2(
        appUpdateManager: AppUpdateManager, activity: Activity?
    ) {
        if (activity == null) return

        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.getAppUpdateInfo()

        val tryStartUpdate =
            { appUpdateInfo: AppUpdateInfo ->
                if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                            || appUpdateInfo.updateAvailability()
                            == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                ) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            activity,
                            requestCode
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }

        // If the info task fails, nothing runs, because no failure listener is attached.
        appUpdateInfoTask.addOnSuccessListener { tryStartUpdate(it) }
    }

    /**
     * The getter is evaluated on every access, so it always returns the current REQUEST_CODE.
     */
    val requestCode: Int
        get() = REQUEST_CODE
}
