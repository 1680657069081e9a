/*
 * Runs a subscription store screen on top of a shared store base class, supplying the billing
 * manager, product list, adapter and test flag the base asks for. Callers open it through the
 * companion's start, which adds two fixed status entries to the extra info and records which
 * ScreenType opened the screen. That recorded origin steers the three exits: a purchase, a tap on
 * the limit text and the back press. Each exit either launches MainActivity when the origin is
 * SPLASH or posts StartDsFrom on RxBus for any other ScreenType.
 */
package co.solvaza.printer.features.directstore4

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Html
import androidx.recyclerview.widget.RecyclerView
import unnamed.vibrate
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.RxBus
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.directStore.CommonDirectStoreActivity
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.base_lib.localevent.StartDsFrom
import unnamed.setDebouncedClickListener
import co.solvaza.printer.databinding.ActivityDirectStore4Binding
import co.solvaza.printer.features.main.MainActivity
import com.andexert.library.RippleView
import com.android.billingclient.api.Purchase
import org.koin.android.ext.android.inject
import unnamed.AppFlags

class DirectStore4Activity :
    CommonDirectStoreActivity<ActivityDirectStore4Binding>(ActivityDirectStore4Binding::class.java) {
    /**
     * Koin resolves this on first access, and the base class reaches it only through
     * getBillingManager.
     */
    private val billingClientManager: BillingClientManager by inject()
    override fun getBillingManager(): BillingClientManager = billingClientManager

    /**
     * findViewById returns null when the layout has no rvDirectProduct, hence the nullable return.
     */
    override fun getListView(): RecyclerView? {
        return findViewById(R.id.rvDirectProduct)
    }

    /**
     * lazy makes every getDirectStoreAdapter call hand the base the same adapter instance.
     */
    private val storeAdapter by lazy { DirectStore4Adapter() }
    override fun getDirectStoreAdapter(): BaseDirectStoreAdapter<*> {
        return storeAdapter
    }

    override fun getIsTestingDirectStore(): Boolean {
        return AppFlags.IS_TESTING_DS
    }

    override fun handleOnSkuListUpdate(
        fullSkuDetail: List<SkuInfo>,
        showingSkuDetail: List<SkuInfo>
    ) {
    }

    /**
     * Only a non-empty list closes the screen, so an empty update leaves the store open. A missing
     * or non-ScreenType origin skips navigation and the screen just finishes.
     */
    override fun handleOnPurchaseUpdated(purchaseList: List<Purchase>) {
        if (purchaseList.isNotEmpty()) {
            when (val from = intent?.getSerializableExtra(FROM_SCREEN)) {
                is ScreenType -> {
                    if (from == ScreenType.SPLASH) {
                        MainActivity.start(this)
                    } else {
                        RxBus.post(StartDsFrom(from))
                    }
                }
            }
            this.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets are locked to landscape and other devices to portrait, applied right after the
        // base onCreate.
        requestedOrientation = if (isTablet) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setupSubscriptionTermsView()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Routes by origin exactly like a purchase, then vibrates and finishes, so this text
        // dismisses the store without buying.
        viewbinding.tvLimit.setDebouncedClickListener {
            when (val from = intent?.getSerializableExtra(FROM_SCREEN)) {
                is ScreenType -> {
                    if (from == ScreenType.SPLASH) {
                        MainActivity.start(this)
                    } else {
                        RxBus.post(StartDsFrom(from))
                    }
                }
            }
            vibrate()
            finish()
        }
    }

    private fun setupSubscriptionTermsView() {
        viewbinding.subscriptionTermsView.run {
            privacyPolicyTextView.setOnRippleCompleteListener { openPolicyURL() }
            termAndConditionsTextView.setOnRippleCompleteListener { openTermAndConditionsURL() }
            // Html.fromHtml renders the markup held in the subscription_term string resource.
            termTextView.text = Html.fromHtml(getString(R.string.subscription_term))
        }
    }

    /**
     * A SPLASH origin starts MainActivity and finishes directly without calling super. Other
     * ScreenTypes post the event before the default back handling, and a missing origin gets only
     * the default.
     */
    override fun onBackPressed() {
        when (val from = intent?.getSerializableExtra(FROM_SCREEN)) {
            is ScreenType -> {
                if (from == ScreenType.SPLASH) {
                    MainActivity.start(this)
                    this.finish()
                } else {
                    RxBus.post(StartDsFrom(from))
                    super.onBackPressed()
                }
            }
            else -> super.onBackPressed()
        }
    }

    /**
     * Whatever animations are passed in, every transition requested through this method uses
     * slide_up and slide_down.
     */
    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        super.overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
    }

    companion object {
        private const val FROM_SCREEN = "FROM_SCREEN"

        fun start(
            context: Context?,
            isAtLaunch: Boolean,
            isAutoShow: Boolean,
            dsCondition: String,
            extraInfo: HashMap<String, String> = hashMapOf(),
            isNewTask: Boolean? = false,
            fromScreen: ScreenType? = null,
        ) {
            // A null context makes start do nothing.
            context?.run {
                val detailInfo = mapOf(
                    "connect_printer_status" to "success",
                    "did_print_service" to "success",
                )
                // putAll writes into the caller's map and overwrites any existing entries with
                // these two keys. The default argument gives a fresh map on each call.
                extraInfo.run {
                    putAll(detailInfo)
                }
                val intent = createIntent(
                    context,
                    DirectStore4Activity::class.java,
                    isAtLaunch,
                    isAutoShow,
                    dsCondition,
                    extraInfo,
                )
                if (isNewTask == true) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // A null fromScreen leaves the extra null, so the exit handlers take their
                // no-origin path.
                intent.putExtra(FROM_SCREEN, fromScreen)
                startActivity(intent)
            }
        }
    }
}
