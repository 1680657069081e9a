/*
 * Handles taps on billing notification actions. The notification is dismissed, the popup type is
 * read from the intent's "type" extra, and the application singleton's billing manager is then
 * told to reload purchases or products, restart billing, or open the subscription screen.
 */
package co.solvaza.library.security

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.solvaza.library.objects.PopupEnum
import co.solvaza.library.views.BaseApplication
import unnamed.IdGenerator

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val app = BaseApplication.getInstance()
        val notificationManager: NotificationManager =
            context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification is cancelled before the extra is read, so it is dismissed even when the
        // intent carries no type.
        notificationManager.cancel(IdGenerator.notificationId())
        val strType = intent?.getStringExtra("type") ?: return

        // valueOf throws IllegalArgumentException if the extra does not exactly name a PopupEnum
        // constant.
        val type = PopupEnum.valueOf(strType)
        // The notification's Retry and Verify-again actions load the purchases or products again;
        // the trial reminder opens the Play subscription centre.
        when (type) {
            PopupEnum.PURCHASE -> {
                app.billingManager.queryPurchasesAll()
            }
            PopupEnum.PRODUCT -> {
                app.billingManager.querySkuDetailsAll()
            }
            PopupEnum.VERIFY_FAIL,
            PopupEnum.VERIFY -> {
                app.billingManager.queryPurchasesAll()
            }
            PopupEnum.CONNECT -> {
                app.restartBillingManager()
            }
            PopupEnum.TRIAL -> {
                app.startActivity(app.billingManager.createSubscriptionIntent(null))
            }

            else -> {}
        }
    }
}
