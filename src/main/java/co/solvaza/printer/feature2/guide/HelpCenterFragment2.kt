/*
 * Shows the help-center guides in a list and routes each tap. Every non-null tap is first logged
 * through the view model. A GET_HELP entry opens an email to the support address. Any other entry
 * shows an interstitial ad and opens the detail screen from the ad's dismissal callback. setupView
 * attaches the lazily built adapter and sets a toolbar whose left icon navigates up.
 */
package co.solvaza.printer.feature2.guide

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DefaultItemAnimator
import co.solvaza.library.extension.sendEmail
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.localevent.HelpCenterType
import co.solvaza.printer.base_lib.localevent.InterAdsEvent
import co.solvaza.printer.base_lib.model.HelpCenterGuide
import co.solvaza.printer.databinding.FragmentGuideBinding
import co.solvaza.printer.extension.safeNavigate
import co.solvaza.printer.extension.safeNavigateUp
import co.solvaza.printer.extension.showInterAds
import co.solvaza.printer.features.guide.HelpCenterAdapter
import co.solvaza.printer.features.guide.HelpCenterViewModel
import co.solvaza.printer.features.printshare.utils.setupToolbar
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import unnamed.SupportEmail

class HelpCenterFragment2 : BaseFragment<FragmentGuideBinding>(FragmentGuideBinding::class.java) {

    override val viewModel: HelpCenterViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    private val adsManager: MultiAdsManager by inject(mode = LazyThreadSafetyMode.NONE)

    private val guideAdapter: HelpCenterAdapter by lazy {
        HelpCenterAdapter { guide ->
            guide?.let {
                viewModel.logHelpCenterEvent(it.type)

                if (it.type == HelpCenterType.GET_HELP) {
                    sendEmail()
                } else {
                    // Navigation sits inside onAdsDismissed, so the detail screen opens after the
                    // ad closes, not alongside it.
                    showInterAds(
                        adsManager = adsManager,
                        type = InterAdsEvent.HELP_CENTER_ITEM,
                        goOnFail = false,
                        onAdsDismissed = {
                            navigateToHelpCenter(it)
                        })
                }
            }
        }
    }

    /**
     * The guide is passed as a Gson JSON string under the "HELP_CENTER_DATA" key rather than as a
     * typed argument.
     */
    private fun navigateToHelpCenter(guide: HelpCenterGuide) {
        // Convert guide to JSON string
        val jsonString = Gson().toJson(guide)
        // Navigate with guide JSON string
        safeNavigate(
            actionId = R.id.action_helpCenterFragment_to_helpCenterDetailFragment,
            bundle = bundleOf(
                "HELP_CENTER_DATA" to jsonString
            )
        )
    }

    private fun sendEmail() {
        // When the fragment has no activity, the safe call skips the email.
        activity?.sendEmail(SupportEmail.get())
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // If viewbinding is null, the list gets no adapter.
        viewbinding?.rvGuide?.apply {
            adapter = guideAdapter
            itemAnimator = DefaultItemAnimator()
        }

        val title = getString(R.string.help_center)
        setupToolbar(
            title = title,
            iconRes = R.drawable.ic_left_arrow ,
            onLeftIconClick = {
                safeNavigateUp()
            }
        )
    }

}
