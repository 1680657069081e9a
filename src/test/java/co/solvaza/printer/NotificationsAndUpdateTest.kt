/*
 * Drives the app under Robolectric to check three notification paths and the update prompt at
 * launch. Each test enters through a platform entry point: a push handed to the messaging service,
 * a started MainActivity, a broadcast to the trial receiver, or the launcher with an update config
 * written into RemoteConfigKeys. Posted notifications are read back from the shadow
 * NotificationManager, and what a tap or click opens is read from the application's queue of
 * started intents. Activities built through launch are recorded so the teardown can destroy them,
 * and the teardown also resets the update config and stops Koin before the next test.
 */
package co.solvaza.printer

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import co.solvaza.library.security.NotificationTrialReceiver
import co.solvaza.library.service.MyFirebaseMessagingService
import co.solvaza.printer.features.main.MainActivity
import co.solvaza.printer.features.splash.PreLoadingActivity
import co.solvaza.printer.features.splash.SplashActivity
import co.solvaza.printer.utils.savePng
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.RemoteConfigKeys

/** Notifications and the update prompt, as the manifest's App and its screens run them. */
@RunWith(RobolectricTestRunner::class)
class NotificationsAndUpdateTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = app.getSystemService(NotificationManager::class.java)!!
    /**
     * Every controller built by launch, kept so end() can take each one to destroyed; tests that
     * build no activity leave it empty.
     */
    private val screens = mutableListOf<ActivityController<out Activity>>()

    @After
    fun end() {
        // Takes each recorded screen through pause, stop and destroy in lifecycle order, while
        // Koin is still running.
        screens.forEach { it.pause().stop().destroy() }
        // Clears the update config that launchWithUpdate wrote, so a later test's launcher does
        // not find a newer version waiting.
        RemoteConfigKeys.forceUpdate.second = ""
        // The App's start sets up a global Koin context, and the next test's App starts it again.
        stopKoin()
    }

    /**
     * Runs every task already due on the paused main looper; delayed posts beyond the current
     * clock stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() takes the activity through create, start, post-create, resume and visible. The
     * controller is recorded for end(), and the looper is drained so that work posted during the
     * start has run before the caller looks.
     */
    private fun <T : Activity> launch(type: Class<T>): T =
        Robolectric.buildActivity(type).setup().also { screens += it }.get().also { idle() }

    @Test
    fun aPushWithDataPostsANotificationWhoseTapOpensTheSplash() {
        // create() alone is enough to call onMessageReceived; the service is never started or
        // bound.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

        // A RemoteMessage built from a bundle carries these keys in its data map, with no
        // notification part set.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("title", "New templates")
            putString("body", "Print this week's calendar")
            putString("click_action", "templates")
        }))

        // single() fails if the message posted no notification or more than one.
        val posted = shadowOf(notifications).allNotifications.single()
        // android.title is the extras key where the builder keeps the content title.
        assertEquals("New templates", posted.extras.getString("android.title"))
        assertEquals(app.getString(R.string.notification_channel_id), posted.channelId)
        // Sends the PendingIntent that a tap would send; the activity it opens then shows up on
        // the application's queue.
        posted.contentIntent.send()
        idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component?.className)
        // The click_action from the data payload must be carried into the opened intent's extras.
        assertEquals("templates", opened.getStringExtra("click_action"))
    }

    @Test
    fun mainActivitysStartMakesTheNotificationChannelOnceNotificationsAreAllowed() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Runs before MainActivity is launched, so whatever it sets up in App is in place when the
        // activity starts.
        App.getInstance().setupAdsManager()

        savePng(launch(MainActivity::class.java), "main-start")

        // Non-null means a channel with the id from resources existed once the activity had
        // resumed and the looper had drained.
        assertNotNull(notifications.getNotificationChannel(app.getString(R.string.notification_channel_id)))
    }

    @Test
    fun theTrialBroadcastShowsTheTrialReminderWhichOpensTheSubscriptions() {
        // An explicit intent to the receiver class needs no intent filter; the delivery is queued,
        // and idle() runs it.
        app.sendBroadcast(Intent(app, NotificationTrialReceiver::class.java))
        idle()

        val reminder = shadowOf(notifications).allNotifications.single()
        // android.text is the extras key where the builder keeps the content text.
        assertEquals(app.getString(R.string.string_waring_trial), reminder.extras.getString("android.text"))
        reminder.contentIntent.send()
        idle()
        assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(app).nextStartedActivity.dataString)
    }

    /** The launcher with a newer version in the remote update config, and the dialog it shows. */
    private fun launchWithUpdate(required: Boolean): AlertDialog {
        // The version is newer than the installed app's, and isRequire is the only field that the
        // two update tests vary.
        RemoteConfigKeys.forceUpdate.second = """{"isShowPopup": true, "isForceUpdate": true, "isRequire": $required,
            "type": "to", "version": 100000, "url": "https://play.google.com/store/apps/details?id=co.solvaza.printer"}"""
        // The dialog is shown during the launcher's start, so once launch returns with the looper
        // drained it is the latest one.
        launch(PreLoadingActivity::class.java)
        // The cast also fails when no dialog was shown, because getLatestAlertDialog then gives
        // null.
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }

    /** The start waits for the remote values and billing, or for its 10 s timeout, which runs off the main looper. */
    private fun waitForTheSplash(): Intent? {
        // 12 s gives the 10 s timeout about 2 s for it to fire and for the next screen's start to
        // be queued.
        val end = System.currentTimeMillis() + 12_000
        while (System.currentTimeMillis() < end) {
            // idleFor moves the looper clock forward as well as running due tasks, so delayed
            // main-thread posts come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Drains the queue of started intents and returns the first one with a component.
            // Skipped intents, such as the store link, are consumed, and generateSequence stops at
            // the first null.
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component != null }?.let { return it }
            // Real sleep lets the timeout, which runs off the main looper, move forward, since it
            // does not follow the looper's clock.
            Thread.sleep(100)
        }
        // Null means nothing inside the app was started within the 12 s.
        return null
    }

    @Test
    fun aForcedUpdateShowsADialogThatCannotBeDismissedAndTheAppGoesNoFurther() {
        val dialog = launchWithUpdate(required = true)

        // Not cancelable: back and outside taps cannot close it.
        assertFalse(shadowOf(dialog).isCancelable)
        // With isRequire true the decline button is gone, leaving update as the only choice.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
        // Update opens the store link but leaves the dialog up.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(dialog.isShowing)
        assertEquals("https://play.google.com/store/apps/details?id=co.solvaza.printer", shadowOf(app).nextStartedActivity.dataString)
        // Null after the full wait means the start never went on while a required update stood.
        assertNull(waitForTheSplash())
    }

    @Test
    fun anOptionalUpdateCanBeDeclinedAndTheStartGoesOn() {
        val dialog = launchWithUpdate(required = false)

        assertTrue(shadowOf(dialog).isCancelable)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Runs what the decline posts before the dialog's state is checked.
        idle()
        assertFalse(dialog.isShowing)
        // Once the update is declined, the start reaches SplashActivity, which may take up to the
        // 10 s timeout.
        assertEquals(SplashActivity::class.java.name, waitForTheSplash()?.component?.className)
    }
}
