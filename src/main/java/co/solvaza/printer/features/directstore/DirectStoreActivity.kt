/*
 * Subscription store screen on CommonDirectStoreActivity, which receives its billing manager,
 * product list and adapter through the overrides. onCreate locks orientation and wires the terms
 * links, and setupView wires the close button and header slider. The optional FROM_SCREEN extra
 * set by start drives navigation. A SPLASH origin makes close or back open MainActivity, and any
 * ScreenType origin is posted on RxBus at each pause. A non-empty purchase update also opens
 * MainActivity and finishes.
 */
package co.solvaza.printer.features.directstore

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
import co.solvaza.printer.databinding.ActivityDirectStoreBinding
import co.solvaza.printer.features.main.MainActivity

import com.android.billingclient.api.Purchase

import org.koin.android.ext.android.inject

import unnamed.AppFlags

class DirectStoreActivity : CommonDirectStoreActivity<ActivityDirectStoreBinding>(
    ActivityDirectStoreBinding::class.java
) {
    /**
     * Header carousel over three drawables, built on first access in setupView.
     */
    private val imageAdapter by lazy {
        return@lazy SliderAdapter(
            listOf(
                R.drawable.ds_header_1,
                R.drawable.ds_header_2,
                R.drawable.ds_header_3
            )
        )
    }
    private val billingClientManager: BillingClientManager by inject()

    private val storeAdapter by lazy { DirectStoreAdapter() }

    /**
     * The passed animations are ignored, so every transition requested on this activity uses
     * slide_up and slide_down.
     */
    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        super.overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
    }

    override fun getBillingManager() = billingClientManager

    override fun getListView() = findViewById<RecyclerView>(R.id.rvDirectProduct)

    override fun getDirectStoreAdapter(): BaseDirectStoreAdapter<*> = storeAdapter

    override fun getIsTestingDirectStore() = AppFlags.IS_TESTING_DS

    /**
     * Any non-empty list counts as success and its contents are not inspected; an empty update
     * leaves the user on the store.
     */
    override fun handleOnPurchaseUpdated(purchaseList: List<Purchase>) {
        if (purchaseList.isNotEmpty()) {
            MainActivity.start(this)
            finish()
        }
    }

    override fun handleOnSkuListUpdate(
        fullSkuDetail: List<SkuInfo>,
        showingSkuDetail: List<SkuInfo>
    ) {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones are pinned to portrait, tablets to landscape.
        requestedOrientation = if (!isTablet) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        setupSubscriptionTermsView()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding.ivClose.setDebouncedClickListener {
            // A missing extra yields null, which fails the ScreenType check, so only a real origin
            // changes what close does.
            val fromScreen = if (intent != null) intent.getSerializableExtra(FROM_SCREEN) else null
            if (fromScreen is ScreenType) {
                // From SPLASH, MainActivity is started before finishing; every other origin just
                // finishes.
                if (fromScreen == ScreenType.SPLASH) {
                    MainActivity.start(this)
                }
            }

            finish()
        }
        viewbinding.slider.setAdapter(imageAdapter)
    }

    private fun setupSubscriptionTermsView() {
        viewbinding.subscriptionTermsView.privacyPolicyTextView.setOnRippleCompleteListener {
            openPolicyURL()
        }

        viewbinding.subscriptionTermsView.termAndConditionsTextView.setOnRippleCompleteListener {
            openTermAndConditionsURL()
        }

        // The terms string is parsed as HTML so its markup shows as styled text.
        viewbinding.subscriptionTermsView.termTextView.text =
            Html.fromHtml(getString(R.string.subscription_term))
    }

    /**
     * Mirrors the close button: SPLASH opens MainActivity and finishes, while any other or missing
     * origin uses default back handling.
     */
    override fun onBackPressed() {
        val fromScreen = if (intent != null) intent.getSerializableExtra(FROM_SCREEN) else null
        if (fromScreen is ScreenType) {
            if (fromScreen == ScreenType.SPLASH) {
                MainActivity.start(this)
                finish()
            } else super.onBackPressed()
        } else super.onBackPressed()
    }

    /**
     * Runs on every pause, not only on leaving, so listeners may receive the origin more than
     * once; it is posted before super.onPause.
     */
    override fun onPause() {
        val fromScreen = if (intent != null) intent.getSerializableExtra(FROM_SCREEN) else null
        if (fromScreen is ScreenType) {
            RxBus.post(StartDsFrom(fromScreen))
        }
        super.onPause()
    }


    companion object {

        private const val FROM_SCREEN = "FROM_SCREEN"

        /**
         * A null context makes this a no-op.
         */
        fun start(
            context: Context?,
            isAtLaunch: Boolean,
            isAutoShow: Boolean,
            dsCondition: String,
            extraInfo: HashMap<String, String> = hashMapOf(),
            isNewTask: Boolean? = false,
            fromScreen: ScreenType? = null
        ) {
            if (context != null) {
                // These two entries are written into the given map, overwriting same-named keys; a
                // caller-supplied map keeps them afterwards, while the default gives each call a
                // fresh map.
                extraInfo.putAll(mapOf("connect_printer_status" to "success", "did_print_service" to "success"))
                val intent = createIntent(
                    context,
                    DirectStoreActivity::class.java,
                    isAtLaunch,
                    isAutoShow,
                    dsCondition,
                    extraInfo
                )

                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK;
                // null is treated like false.
                if (isNewTask == true) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // A null fromScreen is stored as an absent origin, so the screen behaves as if
                // opened without one.
                intent.putExtra(FROM_SCREEN, fromScreen)
                context.startActivity(intent)

            }

        }
    }

}
