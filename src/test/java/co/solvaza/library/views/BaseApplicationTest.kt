/*
 * Drives two base-application popups through the test application. The billing warning
 * notification's retry action must reconnect billing and cancel the notification. For a required
 * update, the update dialog must hide its negative button. Robolectric shadows read the posted
 * notification and the latest alert dialog.
 */
package co.solvaza.library.views

import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import co.solvaza.library.R
import co.solvaza.library.TestApplication
import co.solvaza.library.objects.BillingStatus
import co.solvaza.library.objects.PopupEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.IdGenerator
import unnamed.RemoteConfigKeys

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class BaseApplicationTest {
    private val app = RuntimeEnvironment.getApplication() as TestApplication

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aBillingWarningsRetryReconnectsBillingAndClearsTheWarning() {
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        app.showNotificationWaring(app, content = app.getString(R.string.string_payment_connect_failed), type = PopupEnum.CONNECT)
        // The warning is posted under IdGenerator.notificationId(), so that id both finds it and
        // later confirms its removal.
        val warning = shadowOf(notifications).getNotification(IdGenerator.notificationId())
        assertEquals(app.getString(R.string.string_btn_retry), warning.actions.single().title)

        // Fires the retry action's PendingIntent as if it were tapped. Idling the looper then lets
        // the reconnect and the cancellation run.
        warning.actions.single().actionIntent.send()
        idle()

        assertNull(shadowOf(notifications).getNotification(IdGenerator.notificationId()))
        assertEquals(BillingStatus.CONNECTED, app.getBillingManager().statusLiveData.value?.connectStatus)
    }

    @Test
    fun aRequiredUpdateAsksWithoutAWayOut() {
        // Sets the shared force-update config directly. Its version 100 is above the versionCode 1
        // passed below, so the app counts as outdated.
        RemoteConfigKeys.forceUpdate.second =
            """{"isShowPopup": true, "isForceUpdate": true, "isRequire": true, "type": "to", "version": 100, "url": "https://play.google.com/"}"""
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // Returns false because an update is due, and the dialog is posted for the looper to show.
        val upToDate = app.showUpdatePopup(activity, versionCode = 1)
        idle()

        assertFalse(upToDate)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertNotNull(dialog)
        // With isRequire set, the negative button is hidden, leaving only the update action.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
        assertEquals(app.getString(R.string.string_btn_update), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text)
        // Resets the shared key, because RemoteConfigKeys keeps its state beyond this test.
        RemoteConfigKeys.forceUpdate.second = ""
    }
}
