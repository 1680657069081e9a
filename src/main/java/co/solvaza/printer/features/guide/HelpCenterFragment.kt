/*
 * Shows the help-center list and decides what each tap does. Every tap is first logged through the
 * view model. The GET_HELP entry opens a support email right away. Every other entry goes through
 * showInterstitialThenRun, and the block it is given posts a HelpCenterGuideEvent carrying the
 * tapped entry on RxBus.
 */
package co.solvaza.printer.features.guide

import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.localevent.HelpCenterType
import co.solvaza.printer.base_lib.localevent.InterAdsEvent
import co.solvaza.printer.databinding.FragmentGuideBinding
import org.koin.android.ext.android.inject
import unnamed.HelpCenterGuideEvent
import unnamed.LegalUrls
import unnamed.sendSupportEmail
import unnamed.showInterstitialThenRun

class HelpCenterFragment : BaseFragment<FragmentGuideBinding>(FragmentGuideBinding::class.java) {
    override val viewModel: HelpCenterViewModel by inject(mode = LazyThreadSafetyMode.NONE)
    private val adsManager: MultiAdsManager by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * Built lazily, so the callback is only created when setupView first attaches the adapter.
     */
    private val guideAdapter: HelpCenterAdapter by lazy {
        HelpCenterAdapter {
            it?.apply {
                viewModel.logHelpCenterEvent(type)
                if (type == HelpCenterType.GET_HELP) {
                    sendEmail()
                } else {
                    // The label is needed because inside apply the receiver is the tapped entry,
                    // so plain this refers to the entry, as in the event posted below.
                    this@HelpCenterFragment.showInterstitialThenRun(
                        adsManager,
                        InterAdsEvent.HELP_CENTER_ITEM,
                        false
                    ) {
                        RxBus.post(HelpCenterGuideEvent(this))
                    }
                }
            }
        }
    }

    private fun sendEmail() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.let {
            it.sendSupportEmail(LegalUrls.getSupportEmail())
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding?.run {
            rvGuide?.apply {
                adapter = guideAdapter
                itemAnimator = DefaultItemAnimator()
            }
        }
    }
}
