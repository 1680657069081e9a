/*
 * Drives three ad managers under Robolectric with no network. The first has no ad loaded, the
 * second is handed a fake loaded interstitial, and the third has an app-open ad whose loads fail.
 * The tests pin what each show call returns and the order in which waiting callbacks fire. The
 * main looper is idled to run posted work and to let delays elapse.
 */
package co.solvaza.library.managers

import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import co.solvaza.library.R
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdsManagerTest {
    /**
     * The theme is set before setup, so the activity is created with the library's AppTheme.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    /**
     * Idles the main looper and advances its clock by the given seconds, so delayed retries and
     * timeouts posted there come due.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun withNoAdTheWaitingActionsRunNowOrOnceTheLoadsGiveUp() {
        val ads = MultiAdsManager(activity)
        ads.setupAds(
            MultiAdsManager.AdsType.ADMOB,
            mutableMapOf("print" to 1),
            enableBannerAd = true,
            enableInterstitialAd = false,
            interstitialUnitId = "interstitial-unit",
            bannerId = "banner-unit",
            createNew = true
        )
        // Lets the work posted during setup run before any show is requested.
        idle()
        val results = mutableListOf<Pair<String, Boolean>>()

        // No ad has loaded, so this returns false and its onLoad gets false at once, which makes
        // it first in the list.
        val shown = ads.showAd(activity, "print", onLoad = { results += "now" to it })
        // With preloadNext the callback waits for a load instead of answering now. It fires only
        // after idle(10), once the loads give up, which is why "waited" comes last.
        ads.showAd(activity, "print", preloadNext = true, onLoad = { results += "waited" to it })
        // The app-open request answers false straight away, so it lands between the two
        // interstitial callbacks.
        val openAdShown = ads.showOpenAd(activity, directToSetting = { results += "open app" to it })
        idle(10)

        assertFalse(shown)
        assertEquals(false, openAdShown)
        assertEquals(listOf("now" to false, "open app" to false, "waited" to false), results)

    }

    @Test
    fun aLoadedInterstitialShowsOnlyWhenItsScreenReachesItsFrequency() {
        val ads = AdsManager(
            context = activity,
            adsInterstitialAdThreshold = mapOf("print" to 3),
            isShowAds = true,
            isTesting = false,
            interstitialUnitId = "interstitial-unit",
            bannerId = null,
            rewardAdsId = null,
            openAppAdsId = null,
            isSingleInterAdMode = true,
            nativeAdsId = null,
            rewardedInterstitialId = null,
            bannerIdHashMap = hashMapOf(),
            interstitialTriggerTime = null,
            maxRetry = 1,
            countReturnLoadFail = 1,
            baseDelayMillis = 10,
            continueWhenCountIsMaxRetry = false,
            isShowToastWhenInit = false
        )
        ads.setInterstitialThresholds(mapOf("print" to 3))
        val ad = LoadedAd()
        // Hands over the fake as if a network had loaded it, so no real load is needed.
        ads.setInterstitialAd(ad)

        // Three "print" requests against a threshold of 3. Only the third reaches it, so the
        // results are false, false, true.
        val printShows = (1..3).map { ads.showInterstitialAd(activity, "print", false, null, emptyMap(), null) }
        // "home" has no threshold entry, so without forcing it shows nothing.
        val otherScreen = ads.showInterstitialAd(activity, "home", false, null, emptyMap(), null)
        // The third argument forces the show on a screen with no threshold. That is the fake's
        // second show, matching shows == 2.
        val forced = ads.showInterstitialAd(activity, "home", true, null, emptyMap(), null)

        assertEquals(listOf(false, false, true), printShows)
        assertFalse(otherScreen)
        assertEquals(true, forced)
        assertEquals(2, ad.shows)
    }

    @Test
    fun anAppLovinAppOpenAdWhoseLoadFailedIsLoadedAgainOnTheNextShow() {
        // Only an app-open unit id is given for that slot, and nothing can load in the test, so
        // every load started here fails.
        val ads = AdsMaxManager(
            activity, emptyMap(), true, false, "interstitial-unit", "banner-unit", null, "open-unit",
            true, null, hashMapOf(), null, 1, null
        )
        val failures = mutableListOf<Boolean>()

        // Each round idles the looper, so the load started by that show fails and reports before
        // the next show begins. Each show therefore yields two false entries.
        repeat(2) {
            assertFalse(ads.showAppOpenAd(null, null) { failures += it })
            idle()
        }

        // Each show reports at once, then again when the load that it started fails.
        assertEquals(listOf(false, false, false, false), failures)
    }

    /** An interstitial as a network would hand one over: it counts how often it is shown. */
    private class LoadedAd : InterstitialAd() {
        /**
         * Counts show() calls. The paid-event listener is ignored, so no network behaviour is
         * involved.
         */
        var shows = 0
        override var fullScreenContentCallback: FullScreenContentCallback? = null
        override fun show(activity: Activity) {
            shows++
        }

        override fun setOnPaidEventListener(listener: OnPaidEventListener?) {}
    }
}
