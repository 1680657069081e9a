/*
 * Shows the settings screen as a list and runs the action behind each tapped row. setupView builds
 * the rows with getSettingsList and hands them to a SettingAdapter, whose click callback goes to
 * onItemSettingClick; that method picks the action by comparing the row title with the same string
 * resources used to build the rows, and most branches then log the choice through the view model.
 * A purchases observer keeps viewModel.sku current, and the manage-subscription row sends that
 * value on RxBus. onCreate registers a chat callback that sends one support message.
 */
package co.solvaza.printer.features.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.ShareCompat
import androidx.recyclerview.widget.DividerItemDecoration
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.library.managers.RxBus
import co.solvaza.library.views.setting.SettingAdapter
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.base_lib.management.SettingType
import co.solvaza.printer.databinding.FragmentSettingBinding
import co.solvaza.printer.extension.setup
import co.solvaza.printer.utils.DirectStoreUtils
import co.solvaza.printer.utils.FreshChatListener
import co.solvaza.printer.utils.customerSp
import org.koin.android.ext.android.inject
import unnamed.FreshchatManager
import unnamed.LegalUrls
import co.solvaza.printer.base_lib.localevent.OpenGuide
import unnamed.OpenPlaystoreEvent
import unnamed.RemoteConfigKeys
import unnamed.SettingItem
import unnamed.onExternalUrlOpened
import unnamed.openUrlChooser
import unnamed.sendSupportEmail
import unnamed.showToast

class SettingFragment : BaseFragment<FragmentSettingBinding>(FragmentSettingBinding::class.java) {
    override val viewModel: SettingViewModel by inject()

    private val billingClientManager: BillingClientManager by inject()

    private val adsManager: MultiAdsManager by inject()

    private val chatManager: FreshchatManager by inject()

    /**
     * The order of the add calls below is the order the rows appear in. Which optional rows appear
     * is decided once, when setupView calls this, so a later change in the remote config or ad
     * readiness does not change an open screen.
     */
    private fun getSettingsList(): ArrayList<SettingItem> {
        val storeItem = SettingItem(R.drawable.ic_store, this.getString(R.string.store))
        val faqItem = SettingItem(R.drawable.ic_faq, this.getString(R.string.string_faq))
        val setupItem = SettingItem(R.drawable.ic_setup_guide, this.getString(R.string.help_center))
        val manageSubcriptionItem = SettingItem(R.drawable.ic_manage_subcription, this.getString(R.string.manage_subscription))
        val reviewItem = SettingItem(R.drawable.ic_review_app, this.getString(R.string.review_app))
        val shareItem = SettingItem(R.drawable.ic_share_app, this.getString(R.string.share_app))
        val contactItem = SettingItem(R.drawable.ic_contact_us, this.getString(R.string.contact_us))
        val privacyItem =
            SettingItem(R.drawable.ic_policy, this.getString(R.string.privacy_policy))
        val termItem = SettingItem(R.drawable.ic_term, this.getString(R.string.term_and_conditions))
        val gdprItem = SettingItem(R.drawable.ic_gdpr, this.getString(R.string.string_gdpr))
        val settingList = ArrayList<SettingItem>()
        // The store entry is only shown when the remote config enables it
        if (RemoteConfigKeys.instance.enableDsAtLaunch.second == "YES") {
            settingList.add(storeItem)
        }
        settingList.add(faqItem)
        settingList.add(setupItem)
        settingList.add(manageSubcriptionItem)
        settingList.add(reviewItem)
        settingList.add(shareItem)
        settingList.add(contactItem)
        settingList.add(privacyItem)
        settingList.add(termItem)
        if (adsManager.isReady()) settingList.add(gdprItem)
        return settingList
    }

    /**
     * Rows are told apart only by title, so every title must be unique and must come from the same
     * string resource as in getSettingsList; renaming one side alone leaves the row doing nothing.
     * position is not read.
     */
    private fun onItemSettingClick(position: Int, item: SettingItem) {
        if (item.title == this.getString(R.string.string_gdpr)) {
            activity?.run {
                adsManager.showInterstitialAd(this)
            }
        } else if (item.title == this.getString(R.string.string_faq)) {
            // Nothing happens here when the fragment has no context.
            this.context?.let { customerSp(it) }
        } else if (item.title == this.getString(R.string.store)) {
            // If the fragment has no activity, showStore does nothing, but the store event is
            // still logged.
            showStore()
            viewModel.logSettingScreenEvent(SettingType.STORE)
        } else if (item.title == this.getString(R.string.help_center)) {
            val openGuideEvent = OpenGuide(ScreenType.SETTING)
            RxBus.post(openGuideEvent)
            viewModel.logSettingScreenEvent(SettingType.SETUP_GUIDE)
        } else if (item.title == this.getString(R.string.manage_subscription)) {
            // sku is null until the purchases observer in setupView has seen a purchase with at
            // least one SKU.
            val event = OpenPlaystoreEvent(viewModel.sku)
            RxBus.post(event)
        } else if (item.title == this.getString(R.string.contact_us)) {
            // A missing email app raises ActivityNotFoundException, which becomes a toast; the
            // contact event below is logged either way.
            try {
                activity?.sendSupportEmail(LegalUrls.getContactEmail())
            } catch (e: ActivityNotFoundException) {
                "There are no email clients installed.".showToast(this.requireContext())
            }
            viewModel.logSettingScreenEvent(SettingType.CONTACT_US)
        } else if (item.title == this.getString(R.string.review_app)) {
            // An empty package name skips both store intents, but the review event is still
            // logged.
            val appPackageName = activity?.packageName ?: ""
            if (appPackageName.isNotEmpty()) {
                try {
                    activity?.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (anfe: ActivityNotFoundException) {
                    // This runs only when no app handles the store URI, and it opens the same
                    // details page as a web address instead.
                    activity?.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
            }
            viewModel.logSettingScreenEvent(SettingType.REVIEW_APP)
        } else if (item.title == this.getString(R.string.share_app)) {
            ShareCompat.IntentBuilder.from(requireActivity()).setType("text/plain")
                .setChooserTitle(activity?.getString(R.string.app_name))
                .setText("http://play.google.com/store/apps/details?id=" + requireContext().packageName)
                .startChooser()
            viewModel.logSettingScreenEvent(SettingType.SHARE_APP)
        } else if (item.title == this.getString(R.string.privacy_policy)) {
            performOpeningPrivacy()
        } else if (item.title == this.getString(R.string.term_and_conditions)) {
            performOpeningTermCondition()
        }
    }

    private fun showStore() {
        activity?.let {
            DirectStoreUtils.startStore(
                context = it,
                isAtLaunch = false,
                isAutoShow = false,
                dsCondition = ScreenType.SETTING.name,
                fromScreen = ScreenType.SETTING
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Reading chatManager here resolves the lazy injection now, so the lambda holds the
        // manager itself rather than reaching back through the fragment.
        val supportChatManager = chatManager
        // Sends the support message only once, when the chat registers
        FreshChatListener.registerListener = {
            if (!FreshChatListener.isSentSupportMes) {
                supportChatManager.sendMessage(
                    tag = "printerhp_android",
                    message = "I need support Printer Android:4.1-298"
                )

                // The flag is set only after sendMessage returns and lives on FreshChatListener,
                // not on the fragment, so a recreated fragment finds it already set.
                FreshChatListener.isSentSupportMes = true
            }
        }
    }

    fun performOpeningPrivacy() {
        // The chooser is started first; coming back from the page skips the open-app ad once.
        activity?.openUrlChooser(
            LegalUrls.getPrivacyPolicyUrl(),
            "Open Privacy Policy"
        )

        onExternalUrlOpened(requireContext())
        viewModel.logSettingScreenEvent(SettingType.PRIVACY_POLICY)
    }

    /**
     * Same order as performOpeningPrivacy: open the chooser, then mark the external page as
     * opened, then log.
     */
    fun performOpeningTermCondition() {
        activity?.openUrlChooser(
            LegalUrls.getTermsUrl(),
            "Open Term And Conditions"
        )

        onExternalUrlOpened(requireContext())
        viewModel.logSettingScreenEvent(SettingType.TERMS)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // If the binding is null, no list or banner is set up, but the purchases observer below is
        // still registered.
        viewbinding?.apply {
            if (isNeedDividerItem()) {
                listSetingView.addItemDecoration(
                    DividerItemDecoration(
                        this@SettingFragment.context,
                        DividerItemDecoration.VERTICAL
                    )
                )
            }

            // The adapter gets a snapshot of the rows, and each row uses the layout from
            // getItemSettingLayoutId.
            val settingAdapter = SettingAdapter(getSettingsList(), getItemSettingLayoutId())
            settingAdapter.setRecycleView(listSetingView)
            settingAdapter.onItemClick = { position, item ->
                onItemSettingClick(position, item)
            }

            layoutPremiumBanner.setup(
                billingClientManager = billingClientManager,
                lifecycleOwner = this@SettingFragment.viewLifecycleOwner
            )
        }

        // Each purchase overwrites sku with its last SKU, so the value left is the last SKU of the
        // last purchase that has any. For example, purchases [a] and [b, c] leave sku as "c". A
        // null or empty list, or purchases with no SKUs, leave the earlier value. Tying the
        // observer to viewLifecycleOwner stops updates once the view is destroyed.
        billingClientManager.purchasesLiveData.observe(viewLifecycleOwner) {
            it?.forEach { purchase ->
                if(purchase.skus.isNotEmpty()) {
                    viewModel.sku = purchase.skus.last()
                }
            }
        }
    }

    private fun getItemSettingLayoutId(): Int {
        return R.layout.item_app_setting
    }

    private fun isNeedDividerItem(): Boolean {
        return false
    }
}
