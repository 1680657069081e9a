/*
 * Shows the onboarding pages in a view pager and decides when to leave for the main screen. The
 * Next button logs the current page, and on the last page it asks for an in-app review. Once the
 * review request or flow completes, a remote-config flag chooses between showing the direct store
 * first or going straight to MainActivity. A bus listener registered under viewUUID also goes to
 * the app when a close event from the direct store names the onboarding screen. Back steps to the
 * previous page until the first one, where the normal back handling runs.
 */
package co.solvaza.printer.features.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseActivity
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.databinding.ActivityOnboardingBinding
import co.solvaza.printer.features.main.MainActivity
import co.solvaza.printer.utils.DirectStoreUtilsV2
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import org.koin.android.ext.android.inject
import unnamed.CloseFromDirectStore
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.enableEdgeToEdge
import unnamed.KeyValueStore
import unnamed.RemoteConfigKeys
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.logDebug
import unnamed.setDebouncedClickListener

class OnboardingActivity : BaseActivity<ActivityOnboardingBinding>(ActivityOnboardingBinding::class.java) {

    override val viewModel: OnboardingViewModel by inject()
    private val billingClientManager: BillingClientManager by inject()
    private val directStoreUtilsV2: DirectStoreUtilsV2 by inject()
    private val pref: KeyValueStore by inject()
    private val reviewManager: ReviewManager by lazy {
        ReviewManagerFactory.create(this)
    }

    private val adapter: OnboardingAdapter by lazy {
        OnboardingAdapter().apply {
            // Built once, on first use, from the view model's item list; the last-page check in
            // the Next handler reads its itemCount.
            updateData(viewModel.listItemOnBoarding)
        }
    }

    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        // Ignores the animations passed in and always uses the slide from right and slide to left
        // pair.
        super.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // The onboarding preference is written as false as soon as the screen is set up, before
        // any page is viewed.
        pref.putBoolean("PREF_ONBOARDING", false)
        setupViewPagerAndIndicator()
        viewbinding.btnNext.setDebouncedClickListener {
            viewbinding.viewPager?.apply {
                viewModel.logEvent(viewModel.listItemOnBoarding[currentItem])
                // on the last page, ask for a review
                if (currentItem == this@OnboardingActivity.adapter.itemCount - 1) {
                    showRatingSystem()
                }
                // Runs right after showRatingSystem returns, because the review request and the
                // navigation that follows it happen later in asynchronous listeners.
                currentItem +=1
            }
        }

        handleLocalEvent()
    }

    override fun onBackPressed() {
        viewbinding.viewPager.apply {
            if (currentItem > 0) {
                currentItem -= 1
            } else {
                super.onBackPressed()
            }
        }
    }

    private fun handleLocalEvent() {
        // The CompositeDisposable for this viewUUID is created only once, so repeated calls add
        // their subscriptions to the same container.
        if (RxBus.tracking[viewUUID] == null) {
            RxBus.tracking[viewUUID] = CompositeDisposable()
        }
        logDebug("Rxbus, New event listener: $viewUUID")
        RxBus.tracking[viewUUID]?.add(
            RxBus.publisher.ofType(CloseFromDirectStore::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                if (it.screenType == ScreenType.ONBOARDING) {
                    goToApp()
                }
            }
        )
    }

    private fun setupViewPagerAndIndicator() {
        viewbinding.viewPager.apply {
            this.adapter = this@OnboardingActivity.adapter
            viewbinding.dotsIndicator?.attachTo(this)
        }
    }

    private fun showRatingSystem() {
        // If the review request fails, the same navigation runs without showing a review.
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                val reviewInfo: ReviewInfo = request.result
                // The completion listener fires whether or not the user actually left a review, so
                // navigation continues in either case.
                val flow = reviewManager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener {
                    leaveOnboarding()
                }
            } else {
                leaveOnboarding()
            }
        }


    }

    private fun leaveOnboarding() {
        val ds = RemoteConfigKeys.instance.enableDsAtLaunch
        // Only the exact string YES in the second element of the remote-config pair shows the
        // direct store first; any other value goes straight to the app.
        if (ds.second == "YES") {
            directStoreUtilsV2.showDsOb(this) {
                goToApp()
            }
        } else {
            goToApp()
        }
    }

    private fun goToApp() {
        MainActivity.start(this)
        // finish removes onboarding from the back stack, so pressing back in MainActivity does not
        // return here.
        finish()
    }


    // Activity management utils
    companion object {
        fun launch(context: Context?) {
            // A null context does nothing.
            context?.apply {
                startActivity(Intent(this, OnboardingActivity::class.java))
            }
        }
    }
}
