/*
 * Logs each activity lifecycle callback through Timber, tagged with the activity's local class
 * name, and keeps a reference to the most recently created activity. Only onActivityCreated writes
 * currentActivity. None of these callbacks resets it to null, so after that activity is destroyed
 * the field still points at it.
 */
package co.solvaza.printer

import android.app.Activity
import android.app.Application
import android.os.Bundle
import timber.log.Timber

class ActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Tracks the last created activity, not the one in front. If an earlier activity is resumed
     * over a newer one, the field keeps the newer one.
     */
    var currentActivity: Activity? = null

    override fun onActivityStopped(activity: Activity) {
        Timber.d("onActivityStopped + ${activity.localClassName}")
    }

    override fun onActivityStarted(activity: Activity) {
        Timber.d("onActivityStarted + ${activity.localClassName}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Timber.d("onActivitySaveInstanceState + ${activity.localClassName}")
    }

    override fun onActivityResumed(activity: Activity) {
        Timber.d("onActivityResumed + ${activity.localClassName}")
    }

    override fun onActivityPaused(activity: Activity) {
        Timber.d("onActivityPaused + ${activity.localClassName}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Timber.d("onActivityDestroyed + ${activity.localClassName}")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Timber.d("onActivityCreated + ${activity.localClassName}")
        currentActivity = activity
    }
}
