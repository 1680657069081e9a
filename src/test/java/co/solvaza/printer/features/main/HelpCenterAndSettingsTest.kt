/*
 * Robolectric tests that start MainActivity on the Settings tab and check what each row, help
 * topic and guide leads to. startOnSettings sets the saved-printer flag, switches the bottom
 * navigation to Settings and drains the started-activity queue, so a later started() returns only
 * what the next tap starts. shown, rows and tap locate the single visible fragment and a row by
 * its text. Results are read from started intents, from the intent wrapped inside a chooser, and
 * from log lines under the Freshchat, FirebaseAnalytics and PlayCore tags. end puts back the
 * rating threshold one test changes, because that value is held in a shared object and would
 * otherwise carry into later tests.
 */
package co.solvaza.printer.features.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.printer.App
import co.solvaza.printer.R
import co.solvaza.printer.features.guide.HelpCenterFragment
import co.solvaza.printer.features.driveprinter.waitFor
import co.solvaza.printer.features.guidedetail.GuideDetailFragment
import co.solvaza.printer.features.helpcenterdetail.HelpCenterDetailFragment
import co.solvaza.printer.features.setting.SettingFragment
import co.solvaza.printer.features.store.StoreActivity
import co.solvaza.printer.features.template.TemplateFragment
import co.solvaza.printer.utils.FreshChatListener
import co.solvaza.printer.utils.savePng
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import unnamed.KeyValueStore
import unnamed.RemoteConfigKeys

/**
 * Help center, settings and support as MainActivity hosts them: a saved printer opens Home, the
 * Settings tab shows the settings rows, and each row, topic and guide runs what the code gives it.
 */
@RunWith(RobolectricTestRunner::class)
class HelpCenterAndSettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: ActivityController<MainActivity>

    @After
    fun end() {
        main.pause().stop().destroy()
        // Reset to 3 because theSeeAllReviewPromptComesOnceAtTheRemoteThreshold sets it to 2.
        RemoteConfigKeys.seeAllRatingThreshold.second = 3L
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun startOnSettings(): MainActivity {
        // Set before the activity is built, so it opens on Home rather than on a printer setup
        // flow.
        GlobalContext.get().get<KeyValueStore>().putBoolean("PREF_EXIST_PRINTER", true)
        App.getInstance().setupAdsManager()
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()
        idle()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.bottom_menu_setting
        idle()
        // nextStartedActivity removes each intent it returns, so this loop empties the queue of
        // starts made during launch.
        while (shadowOf(app).nextStartedActivity != null) continue
        return activity
    }

    /**
     * single throws if no fragment, or more than one, is visible.
     */
    private fun MainActivity.shown(): Fragment = supportFragmentManager.fragments.single { it.isVisible }

    /**
     * Only the children the list has laid out are returned.
     */
    private fun MainActivity.rows(listId: Int): List<View> {
        val list = shown().requireView().findViewById<RecyclerView>(listId)!!
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun MainActivity.tap(listId: Int, textId: Int, title: String): View {
        // single throws if the title matches no row or several, and the !! needs every row to have
        // textId.
        val row = rows(listId).single { it.findViewById<TextView>(textId)!!.text == title }
        row.performClick()
        idle()
        return row
    }

    private fun MainActivity.tapSetting(titleRes: Int) = tap(R.id.listSetingView, R.id.nameTextView, getString(titleRes))

    private fun started(): Intent = shadowOf(app).nextStartedActivity

    /**
     * Several rows start a chooser; the intent the user would pick from is its EXTRA_INTENT.
     */
    private fun Intent.chosen(): Intent = getParcelableExtra(Intent.EXTRA_INTENT)!!

    @Test
    fun eachSettingsRowStartsWhatTheCodeGivesIt() {
        val activity = startOnSettings()
        val titles = activity.rows(R.id.listSetingView).map { it.findViewById<TextView>(R.id.nameTextView)!!.text.toString() }
        // The store row shows while the launch paywall is on; no ad-privacy row while consent is not required.
        assertEquals(listOf(R.string.store, R.string.string_faq, R.string.help_center, R.string.manage_subscription,
            R.string.review_app, R.string.share_app, R.string.contact_us, R.string.privacy_policy,
            R.string.term_and_conditions).map { activity.getString(it) }, titles)

        // Each tap starts one screen, and the started() after it reads exactly that start.
        activity.tapSetting(R.string.store)
        assertEquals(StoreActivity::class.java.name, started().component?.className)
        activity.tapSetting(R.string.manage_subscription)
        assertEquals("https://play.google.com/store/account/subscriptions", started().dataString)
        activity.tapSetting(R.string.review_app)
        assertEquals("market://details?id=co.solvaza.printer", started().dataString)
        activity.tapSetting(R.string.share_app)
        assertTrue(started().chosen().getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("play.google.com/store/apps/details?id=co.solvaza.printer"))
        activity.tapSetting(R.string.contact_us)
        started().chosen().let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("support@example.com", it.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        }
        activity.tapSetting(R.string.privacy_policy)
        assertEquals("https://example.com/privacy-policy", started().chosen().dataString)
        activity.tapSetting(R.string.term_and_conditions)
        assertEquals("https://example.com/terms-and-conditions", started().chosen().dataString)
        activity.tapSetting(R.string.string_faq)
        // The FAQ row starts no screen, so the log line under the Freshchat tag is what shows it
        // ran.
        assertTrue(ShadowLog.getLogsForTag("Freshchat").any { it.msg.startsWith("FAQs") })
        activity.tapSetting(R.string.help_center)
        assertTrue(activity.shown() is HelpCenterFragment)
    }

    @Test
    fun theHelpCenterOpensATopicAndABrandGuideAndBackReturnsAlongTheRoute() {
        val activity = startOnSettings()
        activity.tapSetting(R.string.help_center)
        val header = activity.findViewById<TextView>(R.id.tvHeader)!!

        activity.tap(R.id.rvGuide, R.id.tvGuideName, activity.getString(R.string.how_to_connect))
        assertTrue(activity.shown() is HelpCenterDetailFragment)
        savePng(activity, "help-center-detail")
        assertEquals("How To Connect", header.text.toString())
        activity.tap(R.id.rvGuide, R.id.tvGuideName, activity.getString(R.string.guide_brother))
        val guide = activity.shown() as GuideDetailFragment
        savePng(activity, "guide-detail")
        val content = guide.requireView().findViewById<TextView>(R.id.tvGuideContent)!!.text.toString()
        assertTrue(content, content.contains("Press Menu button on the machine's control panel."))
        assertEquals(View.GONE, guide.requireView().findViewById<View>(R.id.tvWithTouch)!!.visibility)

        // The guide's setup button opens the store page of the brand's print service.
        guide.requireView().findViewById<View>(R.id.btnSetup)!!.performClick()
        idle()
        assertEquals("market://details?id=com.brother.printservice", started().dataString)

        activity.onBackPressed(); idle()
        assertTrue(activity.shown() is HelpCenterDetailFragment)
        activity.onBackPressed(); idle()
        assertTrue(activity.shown() is HelpCenterFragment)
        // The help topic opens a mail chooser, not a new fragment, so one back press from the help
        // center reaches Settings.
        activity.tap(R.id.rvGuide, R.id.tvGuideName, activity.getString(R.string.get_help))
        assertEquals(Intent.ACTION_SENDTO, started().chosen().action)
        activity.onBackPressed(); idle()
        assertTrue(activity.shown() is SettingFragment)
    }

    @Test
    fun aBrandTapOpensItsGuideOnce() {
        val activity = startOnSettings()
        activity.tapSetting(R.string.help_center)
        activity.tap(R.id.rvGuide, R.id.tvGuideName, activity.getString(R.string.how_to_connect))
        activity.tap(R.id.rvGuide, R.id.tvGuideName, activity.getString(R.string.guide_brother))
        assertTrue(activity.shown() is GuideDetailFragment)
        // Each opening is logged from a background thread; a second one would come right after the first.
        fun opened() = ShadowLog.getLogsForTag("FirebaseAnalytics").count { it.msg.startsWith("logEvent help_center_connect_print") }
        // waitFor is used because the log line arrives from another thread.
        waitFor { opened() > 0 }
        // The pause gives a possible second log line time to arrive before the count is taken.
        Thread.sleep(200)
        assertEquals(1, opened())
    }

    @Test
    fun theSeeAllReviewPromptComesOnceAtTheRemoteThreshold() {
        RemoteConfigKeys.seeAllRatingThreshold.second = 2L
        // The app is told the config was updated, so the threshold of 2 set above is the one used.
        App.getInstance().remoteConfigFetched(loadFromPreviousVersion = false, configUpdated = true, fetchSuccess = false)
        val activity = startOnSettings()
        val gallery = activity.supportFragmentManager.fragments.filterIsInstance<TemplateFragment>().single()
        fun prompts(): Int {
            // Idles first so that a prompt requested on the main looper is logged before the
            // count.
            idle()
            return ShadowLog.getLogsForTag("PlayCore").count { it.msg.contains("requestInAppReview") }
        }

        // Three ratings in a row; the counts must be 0, 1, 1, meaning one prompt at the second
        // rating and none after it.
        val afterEach = (1..3).map { gallery.viewModel.onRating(activity); prompts() }

        assertEquals(listOf(0, 1, 1), afterEach)
    }

    @Test
    fun theFirstChatMessageSendsTheSupportMessageOnce() {
        // The flag is static and shared across tests, so it is cleared to make the first message
        // count.
        FreshChatListener.isSentSupportMes = false
        startOnSettings()
        val sent = Intent("com.freshchat.consumer.sdk.FreshchatEvents").putExtra("event_name", "FCEventMessageSent")

        // Sent synchronously twice; only the first may produce the support message.
        repeat(2) { LocalBroadcastManager.getInstance(app).sendBroadcastSync(sent) }

        assertEquals(1, ShadowLog.getLogsForTag("Freshchat").count { it.msg.startsWith("message [printerhp_android]") })
    }
}
