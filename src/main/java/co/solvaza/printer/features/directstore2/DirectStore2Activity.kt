/*
 * Shows a full-screen store screen of purchasable products on top of CommonDirectStoreActivity,
 * which is handed the Koin-injected billing manager, the product RecyclerView, a
 * DirectStore2Adapter and the testing flag. start() builds the launch intent and puts the opening
 * ScreenType in the FROM_SCREEN extra. The close button, a non-empty purchase update and the back
 * press each read that extra back. A SPLASH origin opens MainActivity, and any other origin is
 * posted as a StartDsFrom event on RxBus before the screen closes. onCreate fixes the orientation
 * and wires the subscription terms links and text.
 */
package co.solvaza.printer.features.directstore2

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Html
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.RxBus
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.directStore.CommonDirectStoreActivity
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.base_lib.localevent.StartDsFrom
import unnamed.setDebouncedClickListener
import co.solvaza.printer.databinding.ActivityDirectStore2Binding
import co.solvaza.printer.features.main.MainActivity
import com.android.billingclient.api.Purchase
import org.koin.android.ext.android.inject
import java.util.HashMap
import unnamed.AppFlags

class DirectStore2Activity : CommonDirectStoreActivity<ActivityDirectStore2Binding>(
    ActivityDirectStore2Binding::class.java
) {

    private val billingClientManager: BillingClientManager by inject()

    /**
     * Lazy, so one adapter is built on first access and the same instance is returned by every
     * later getDirectStoreAdapter call.
     */
    private val storeAdapter by lazy {
        DirectStore2Adapter()
    }

    /**
     * Ignores the animation ids passed in and always uses slide_up and slide_down.
     */
    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        super.overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
    }

    override fun getBillingManager(): BillingClientManager = billingClientManager

    /**
     * findViewById returns null when the current layout has no view with this id.
     */
    override fun getListView(): RecyclerView? = findViewById(R.id.rvDirectProduct)

    override fun getDirectStoreAdapter(): BaseDirectStoreAdapter<*> = storeAdapter

    override fun getIsTestingDirectStore(): Boolean = AppFlags.IS_TESTING_DS

    /**
     * Sku list updates are deliberately ignored here.
     */
    override fun handleOnSkuListUpdate(
        fullSkuDetail: List<SkuInfo>,
        showingSkuDetail: List<SkuInfo>
    ) {
        // do nothing
    }

    /**
     * Only a non-empty purchase list closes the screen. When the extra is missing or is not a
     * ScreenType, the safe cast gives null, so no routing happens, but finish() still runs.
     */
    override fun handleOnPurchaseUpdated(purchaseList: List<Purchase>) {
        if (purchaseList.isNotEmpty()) {
            val screenType = intent?.getSerializableExtra(FROM_SCREEN) as? ScreenType
            screenType?.let {
                if (screenType == ScreenType.SPLASH) {
                    MainActivity.start(this)
                } else {
                    RxBus.post(StartDsFrom(screenType))
                }
            }
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets are locked to landscape and all other devices to portrait; isTablet comes from
        // the base class.
        requestedOrientation =
            if (isTablet) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setupSubscriptionTermsView()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Same routing as a completed purchase. The debounced listener keeps rapid repeat taps
        // from starting MainActivity or posting the event more than once.
        viewbinding.ivClose.setDebouncedClickListener {
            val screenType = intent?.getSerializableExtra(FROM_SCREEN) as? ScreenType
            screenType?.let {
                if (screenType == ScreenType.SPLASH) {
                    MainActivity.start(this)
                } else {
                    RxBus.post(StartDsFrom(screenType))
                }
            }
            finish()
        }
    }

    private fun setupSubscriptionTermsView() {
        with(viewbinding.subscriptionTermsView) {
            privacyPolicyTextView.setOnRippleCompleteListener {
                openPolicyURL()
            }

            termAndConditionsTextView.setOnRippleCompleteListener {
                openTermAndConditionsURL()
            }
            // Html.fromHtml renders the markup inside the subscription_term string resource as
            // styled text.
            termTextView.text = Html.fromHtml(getString(R.string.subscription_term))
        }
    }

    /**
     * Unlike the close button, a SPLASH origin finishes explicitly after starting MainActivity,
     * while other origins fall through to the default back handling. A missing extra also uses the
     * default back handling.
     */
    override fun onBackPressed() {
        val screenType = intent?.getSerializableExtra(FROM_SCREEN) as? ScreenType
        screenType?.let {
            if (screenType == ScreenType.SPLASH) {
                MainActivity.start(this)
                finish()
            } else {
                RxBus.post(StartDsFrom(screenType))
                super.onBackPressed()
            }
        } ?: super.onBackPressed()
    }

    companion object {
        /**
         * Intent extra key holding the ScreenType that opened this screen; it is read by the
         * purchase, close and back paths.
         */
        private const val FROM_SCREEN = "FROM_SCREEN"

        /**
         * Start this activity
         *
         * @param context Context
         * @param isAtLaunch Check if call this method from launch app
         * @param isAutoShow Check if this activity is auto show or manual show
         * @param dsCondition Condition to show this activity
         * @param extraInfo Extra info to pass for analytic
         * @param isNewTask Check if this activity should be created as a new task
         * @param fromScreen Screen that opened this activity
         *
         * */
        fun start(
            context: Context?,
            isAtLaunch: Boolean,
            isAutoShow: Boolean,
            dsCondition: String,
            extraInfo: HashMap<String, String> = HashMap(),
            isNewTask: Boolean? = false,
            fromScreen: ScreenType? = null
        ) {
            // A null context makes start a no-op.
            context?.let {
                // This is not a copy: putAll writes into the caller's map and overwrites any
                // existing values for these two keys with "success". The default argument creates
                // a fresh HashMap on each call.
                val newExtraInfo = extraInfo
                newExtraInfo.putAll(
                    mapOf(
                        "connect_printer_status" to "success",
                        "did_print_service" to "success"
                    )
                )
                val intent = createIntent(
                    context,
                    DirectStore2Activity::class.java,
                    isAtLaunch,
                    isAutoShow,
                    dsCondition,
                    extraInfo
                )
                // isNewTask is nullable, so only an explicit true adds the flag, which Android
                // requires when the context is not an Activity.
                if (isNewTask == true)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // A null fromScreen is stored as-is and later reads back as null, so the exit
                // paths skip routing.
                intent.putExtra(FROM_SCREEN, fromScreen)
                context.startActivity(intent)
            }

        }
    }

}
