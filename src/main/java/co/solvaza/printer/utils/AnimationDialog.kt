/*
 * Shows a dialog with a caller-chosen description text and an ad view set up through setupBanner.
 * The string resource id comes in through the constructor. onStart makes the window transparent,
 * full width and wrap-content high. setupView fills the binding with the text and hands the lazily
 * injected ad and billing managers to setupBanner, along with the view lifecycle owner and the
 * convert-popup screen type.
 */
package co.solvaza.printer.utils

import android.os.Bundle
import android.view.ViewGroup
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.library.views.base.CommonBaseDialogFragment
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.databinding.DialogAnimationBinding
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import unnamed.setupBanner

class AnimationDialog(val resIdTextDescr: Int) : CommonBaseDialogFragment<DialogAnimationBinding>(DialogAnimationBinding::class.java) {

    override var isFullScreen: Boolean = false

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private val adsManager: MultiAdsManager by inject<MultiAdsManager>(mode = LazyThreadSafetyMode.NONE)
    private val billingClientManager: BillingClientManager by inject<BillingClientManager>(mode = LazyThreadSafetyMode.NONE)

    override fun setupView(savedInstanceState: Bundle?) {
        // viewbinding is null-checked, so when no binding exists neither the text nor the ad view
        // is set up.
        viewbinding?.apply {
            descr.setText(resIdTextDescr)
            this.adView.setupBanner(
                viewLifecycleOwner,
                adsManager,
                billingClientManager,
                ScreenType.CONVERT_POPUP,
            )
        }
    }

    companion object {
        val TAG: String = AnimationDialog::class.java.simpleName
    }
}
