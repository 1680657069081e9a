/*
 * Runs when the trial reminder alarm fires. It cancels that alarm and its PendingIntent so the
 * reminder does not repeat, then has the application post a reminder notification tagged
 * PopupEnum.TRIAL.
 */
package co.solvaza.library.security

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import co.solvaza.library.R
import co.solvaza.library.objects.PopupEnum
import co.solvaza.library.views.BaseApplication
import unnamed.IdGenerator

class NotificationTrialReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: android.content.Intent?) {
        val am = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intentAlarm = Intent(context, NotificationTrialReceiver::class.java)
        var flags = PendingIntent.FLAG_CANCEL_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }
        // Rebuilding the PendingIntent with the same request code and target component is what
        // lets AlarmManager.cancel match the registered alarm. FLAG_IMMUTABLE only exists from API
        // 23, hence the version guard.
        val pintent = PendingIntent.getBroadcast(context, IdGenerator.requestCode(), intentAlarm, flags)
        am.cancel(pintent)
        pintent.cancel()
        val app = BaseApplication.getInstance()

        app.showNotificationWaring(
            context,
            context.getString(R.string.string_reminder),
            context.getString(R.string.string_waring_trial),
            PopupEnum.TRIAL
        )
    }
}
