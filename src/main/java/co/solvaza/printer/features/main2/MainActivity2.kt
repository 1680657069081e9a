/*
 * Hosts the app's main screen, built from a navigation graph in the content container, a bottom
 * navigation bar and a banner ad. onCreate wires navigation and back handling, and setupView
 * requests the notification permission, restores a saved fragment tag and starts the LiveData
 * observers and RxBus subscriptions. Purchase lists from the billing manager turn ads off and
 * update the quota and the premium flag in the view model. A back press on the graph's start
 * destination opens an exit dialog, and anywhere else it pops the back stack. Each onResume
 * rebuilds the banner and refreshes plugins.
 */
package co.solvaza.printer.features.main2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import co.solvaza.library.extension.logDebug
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.library.managers.PermissionRequest
import co.solvaza.library.managers.RxBus
import co.solvaza.library.managers.Tracker
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseActivity
import co.solvaza.printer.base_lib.localevent.ErrorState
import co.solvaza.printer.base_lib.localevent.InterAdsEvent
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.base_lib.management.ButtonAction
import co.solvaza.printer.base_lib.management.ButtonName
import co.solvaza.printer.base_lib.management.DialogEventName
import co.solvaza.printer.databinding.ActivityMain2Binding
import co.solvaza.printer.extension.setupBanner
import co.solvaza.printer.extension.showInterAds
import co.solvaza.printer.extension.showInterAdsEvent
import co.solvaza.printer.features.main.MainViewModel
import co.solvaza.printer.features.printshare.utils.showPremiumBanner
import co.solvaza.printer.service.ResultInstallService
import co.solvaza.printer.utils.ExitAppDialog
import co.solvaza.printer.utils.SHOW_INTER_ADS_TIME_INTERVAL

import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import org.koin.android.ext.android.inject

import unnamed.DialogClickEvent
import unnamed.NotificationHelper
import unnamed.PluginManager
import unnamed.PremiumBannerEvent
import unnamed.PurchaseEvent
import unnamed.QuotaManager
import unnamed.ScreenEvent
import unnamed.SignInResult
import unnamed.SignOutEvent

class MainActivity2 : BaseActivity<ActivityMain2Binding>(ActivityMain2Binding::class.java) {
    private lateinit var navHostFragment: NavHostFragment
    private lateinit var navController: NavController

    override val viewModel by inject<MainViewModel>()
    private val notificationManger by inject<NotificationHelper>()
    private val billingClientManager by inject<BillingClientManager>()
    private val adsManager by inject<MultiAdsManager>()
    private val quotaManager by inject<QuotaManager>()
    private val pluginManager by inject<PluginManager>()

    // Destinations on which the bottom navigation bar is shown
    private var listMenu =
        arrayListOf(
            R.id.homeFragment,
            R.id.settingsFragment,
            R.id.templateFragment,
            R.id.camScanFragment
        )

    /**
     * Mirrors the view model's lastErrorState LiveData and stays ERROR_UNKNOWN until that LiveData
     * emits.
     */
    private var lastErrorState: ErrorState = ErrorState.ERROR_UNKNOWN

    /**
     * Lazy, so the getString lookups run only on first use, once the activity has a context,
     * rather than during construction.
     */
    private val exitAppDialog by lazy {
        ExitAppDialog(
            getString(R.string.dialog_exit_title),
            getString(R.string.dialog_exit_content),
            getString(R.string.stay_here),
            getString(R.string.exit),
            {
                // The stay button only records the click and does nothing else here.
                Tracker.track(
                    event = DialogClickEvent(
                        eventName = DialogEventName.DIALOG_CLICK.value,
                        data = ButtonAction.STAY_HERE.value
                    )
                )
            },
            {
                Tracker.track(
                    event = DialogClickEvent(
                        eventName = DialogEventName.DIALOG_CLICK.value,
                        data = ButtonAction.EXIT.value
                    )
                )
                // Finishes this activity and every activity below it in the same task.
                finishAffinity()
            },
            adsManager = adsManager
        )
    }

    /**
     * From API 33 (TIRAMISU), POST_NOTIFICATIONS is a runtime permission, so the request goes out
     * over RxBus and eq runs only if it is granted. On a denial eq is never called. Older versions
     * run eq at once.
     */
    private fun checkPermissionNotification(eq: () -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            RxBus.post(
                event = PermissionRequest(
                    listOf(Manifest.permission.POST_NOTIFICATIONS),
                    callback = { isAllPermissionGranted ->
                        if (isAllPermissionGranted) {
                            eq()
                        }
                    }
                )
            )
        } else {
            eq()
        }
    }

    private fun handleSignIn(signInResult: SignInResult) {
        // The value is a nullable Boolean. Only false posts SignOutEvent, while true and null do
        // nothing.
        when (signInResult.value) {
            true -> {
            }

            false -> {
                RxBus.post(event = SignOutEvent)
            }

            else -> {
            }
        }
    }

    /**
     * Each listener returns false, so the click is not consumed and the navigation set up by
     * setupWithNavController still switches tabs. The Boolean returned by the onSelected functions
     * is ignored.
     */
    private fun initBottomMenuClicked(view: BottomNavigationView) {
        view.menu.findItem(R.id.homeFragment)?.setOnMenuItemClickListener {
            onSelectedHome()
            false
        }
        view.menu.findItem(R.id.settingsFragment)?.setOnMenuItemClickListener {
            onSelectedSettings()
            false
        }
        view.menu.findItem(R.id.templateFragment)?.setOnMenuItemClickListener {
            onSelectedPrintable()
            false
        }
        view.menu.findItem(R.id.camScanFragment)?.setOnMenuItemClickListener {
            onSelectedScan()
            false
        }
    }

    private fun onDestinationChanged(destination: NavDestination) {
        // For example, a destination outside the four tab ids, such as a detail screen, hides the
        // bar, and returning to a tab shows it again.
        viewbinding.bottomNavigationView.visibility =
            if (listMenu.contains(destination.id)) View.VISIBLE else View.GONE
    }

    /**
     * Every tab tap follows the same pattern: log which bar button was pressed, then ask for an
     * interstitial of type SWITCH_TAB with the reward flag off.
     */
    private fun onSelectedHome(): Boolean {
        viewModel.logScreenButtonEvent(buttonName = ButtonName.HOME_BAR)
        showInterAds(
            this@MainActivity2,
            adsManager = adsManager,
            type = InterAdsEvent.SWITCH_TAB,
            isRewardLoaded = false
        )
        return true
    }

    private fun onSelectedPrintable(): Boolean {
        viewModel.logScreenButtonEvent(buttonName = ButtonName.GALLERY_BAR)
        showInterAds(
            this@MainActivity2,
            adsManager = adsManager,
            type = InterAdsEvent.SWITCH_TAB,
            isRewardLoaded = false
        )
        return true
    }

    private fun onSelectedScan(): Boolean {
        viewModel.logScreenButtonEvent(buttonName = ButtonName.SCAN_BAR)
        showInterAds(
            this@MainActivity2,
            adsManager = adsManager,
            type = InterAdsEvent.SWITCH_TAB,
            isRewardLoaded = false
        )
        return true
    }

    private fun onSelectedSettings(): Boolean {
        viewModel.logScreenButtonEvent(buttonName = ButtonName.SETTING_BAR)
        showInterAds(
            this@MainActivity2,
            adsManager = adsManager,
            type = InterAdsEvent.SWITCH_TAB,
            isRewardLoaded = false
        )
        return true
    }

    private fun setupAdview() {
        // Clears the container first, so the banner built on each onResume replaces the old one
        // instead of stacking under it.
        viewbinding.adContainer.removeAllViews()
        val adView = AdView(this)
        setupBanner(adView, this, adsManager, billingClientManager, ScreenType.HOME)
        viewbinding.adContainer.addView(adView)
    }

    /**
     * Every subscription is added to the CompositeDisposable held in RxBus.tracking under this
     * screen's viewUUID, which is created on first need. After the first check the later null
     * checks find the map entry already present.
     */
    private fun setupListenDataRxBus() {
        val bus = RxBus
        if (bus.tracking[viewUUID] == null) {
            bus.tracking[viewUUID] = CompositeDisposable()
        }
        logDebug("Rxbus, New event listener: $viewUUID")
        bus.tracking[viewUUID]?.add(
            bus.publisher.ofType(ScreenEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { }
        )
        if (bus.tracking[viewUUID] == null) {
            bus.tracking[viewUUID] = CompositeDisposable()
        }
        logDebug("Rxbus, New event listener: $viewUUID")
        bus.tracking[viewUUID]?.add(
            bus.publisher.ofType(PurchaseEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { }
        )
        if (bus.tracking[viewUUID] == null) {
            bus.tracking[viewUUID] = CompositeDisposable()
        }
        logDebug("Rxbus, New event listener: $viewUUID")
        bus.tracking[viewUUID]?.add(
            bus.publisher.ofType(PremiumBannerEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showPremiumBanner(this@MainActivity2)
                }
        )
        if (bus.tracking[viewUUID] == null) {
            bus.tracking[viewUUID] = CompositeDisposable()
        }
        logDebug("Rxbus, New event listener: $viewUUID")
        // Listens for bus events of the class of SHOW_INTER_ADS_TIME_INTERVAL and shows an
        // interstitial for the eventType each event carries, with the reward flag off.
        bus.tracking[viewUUID]?.add(
            bus.publisher.ofType(SHOW_INTER_ADS_TIME_INTERVAL::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showInterAdsEvent(this@MainActivity2, adsManager, it.eventType, false)
                }
        )
    }

    private fun setupNavController() {
        // The cast throws ClassCastException if the fragment in R.id.content is not a
        // NavHostFragment.
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.content) as NavHostFragment
        navController = navHostFragment.navController
        // Toggles bottom bar visibility on every destination change.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            onDestinationChanged(destination = destination)
        }
        viewbinding.bottomNavigationView.apply {
            initBottomMenuClicked(this)
            setupWithNavController(navController)
        }

        // Registered enabled and tied to this activity's lifecycle, so it handles every back press
        // while the activity is active.
        onBackPressedDispatcher.addCallback(
            this@MainActivity2,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (shouldExitApp()) {
                        // Looks up the tag first, so a repeated back press while the dialog is
                        // open does not add a second copy. showNow commits synchronously, so the
                        // tag can be found straight away.
                        supportFragmentManager.findFragmentByTag(ExitAppDialog::class.java.name)
                            ?: run {
                                exitAppDialog.showNow(
                                    supportFragmentManager,
                                    ExitAppDialog::class.java.name
                                )
                            }
                    } else {
                        // Any destination other than the start destination, or an empty back
                        // stack, goes back one entry.
                        navController.popBackStack()
                    }
                }
            }
        )
    }

    private fun setupObservers() {
        // Every emitted purchase list goes through validatePurchases.
        billingClientManager.purchasesLiveData.observe(this@MainActivity2) { result ->
            validatePurchases(result)
        }

        viewModel.lastErrorState.observe(this@MainActivity2) {
            lastErrorState = it
        }
    }

    /**
     * Ads are only ever switched off here, never back on. Both the quota and the premium flag
     * receive purchases.isEmpty(). For example, one purchase gives setEnableAds(false),
     * updateQuota(false) and markUnlockPremium(false), and an empty list gives true for both calls
     * while ads stay untouched.
     */
    private fun validatePurchases(purchases: List<Purchase>) {
        if (purchases.isNotEmpty()) {
            adsManager.setEnableAds(false)
        }
        quotaManager.updateQuota(purchases.isEmpty())
        viewModel.markUnlockPremium(purchases.isEmpty())
    }

    // True when the current destination is the start destination of the graph
    private fun shouldExitApp(): Boolean {
        // With no current back stack entry this returns false, so the back press pops instead of
        // offering to exit.
        val destinationId = navController.currentBackStackEntry?.destination?.id ?: return false
        return destinationId == navController.graph.startDestinationId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the bottom bar listeners and the back callback exist
        // before the user can interact.
        setupNavController()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ResultInstallService and dismisses any exit dialog still attached, so neither
        // outlives the activity.
        stopService(Intent(this@MainActivity2, ResultInstallService::class.java))
        val exitDialog = supportFragmentManager.findFragmentByTag(ExitAppDialog::class.java.name)
        (exitDialog as? ExitAppDialog)?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilt on every resume, together with a plugin refresh.
        setupAdview()
        pluginManager.refreshPlugins()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        checkPermissionNotification {
            NotificationHelper.setupNotifications(notificationManger)
        }
        // Falls back to an empty string both when there is no saved bundle and when the key is
        // missing from it.
        viewModel.saveStateFragmentTag =
            savedInstanceState?.getString(
                SAVE_STATE_FRAGMENT_TAG,
                ""
            ) ?: ""
        setupObservers()
        setupListenDataRxBus()
    }

    companion object {
        private const val SAVE_STATE_FRAGMENT_TAG = "SAVE_STATE_FRAGMENT_TAG"
        private const val PRINTABLE = "printable"

        fun start(context: Context?) {
            // A null context does nothing.
            context?.let {
                context.startActivity(Intent(context, MainActivity2::class.java))
            }
        }
    }
}
