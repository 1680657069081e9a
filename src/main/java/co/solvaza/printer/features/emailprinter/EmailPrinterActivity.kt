/*
 * Runs an in-app web browser that opens a URL passed in the intent, or a default page when none is
 * given, and prints the current page as a PDF. The callbacks onPageStart, updateProgress and
 * onPageFinished drive the toolbar. Buttons are hidden while a page loads and restored from the
 * WebView's history once it finishes. Printing goes through a daily-limit check that either prints
 * or opens the store screen. A banner ad refreshes on its own and is shown or hidden by
 * AdVisibilityEvent posts on RxBus, whose subscription is stored under viewUUID.
 */
package co.solvaza.printer.features.emailprinter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.cardview.widget.CardView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseActivity
import co.solvaza.printer.base_lib.localevent.InterAdsEvent
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.base_lib.management.PrintButton
import co.solvaza.printer.databinding.ActivityEmailPrinterBinding
import co.solvaza.printer.extension.showInterAdThen
import co.solvaza.printer.utils.DirectStoreUtils
import co.solvaza.printer.utils.PrintUtils
import co.solvaza.printer.utils.PrinterWebChromeClient
import co.solvaza.printer.utils.WebBrowserHelper
import co.solvaza.printer.utils.limitationwithday.LimitationWithDayManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AdVisibilityEvent
import unnamed.BackFromActivityEvent
import unnamed.hideKeyboard
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.logDebug
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.setDebouncedClickListener
import unnamed.setupBannerAutoRefresh

class EmailPrinterActivity : BaseActivity<ActivityEmailPrinterBinding>(ActivityEmailPrinterBinding::class.java),
    PrinterWebChromeClient.WebListener {

    override val viewModel by viewModel<EmailPrinterViewModel>()

    private val HOME_PAGE = "https://www.google.com/"

    val adsManager: MultiAdsManager by inject()

    private val billingClientManager: BillingClientManager by inject()

    private val limitationWithDayManager: LimitationWithDayManager by inject()

    /**
     * Always makes the card visible. A disabled card stays on screen at 0.2 alpha and ignores
     * clicks, so callers that want it hidden must set visibility after this call.
     */
    private fun setEnable(view: CardView, isEnable: Boolean) {
        view.isVisible = true
        if (isEnable)
            view.alpha = 1.0f
        else
            view.alpha = 0.2f
        view.isClickable = isEnable
    }

    /**
     * The back key walks the web history first. Only when there is no history does it post
     * BackFromActivityEvent and leave, and unlike the close button it shows no interstitial ad.
     */
    override fun onBackPressed() {
        val webview = viewbinding.webView
        if (webview.canGoBack()) {
            // Halts any load still in progress before stepping back in history.
            webview.stopLoading()
            webview.goBack()
        } else {
            RxBus.post(BackFromActivityEvent)
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adsManager.popAdsContainer()
    }

    /**
     * Refresh is always enabled here, while back and forward follow the history. For example, on
     * the first page canGoBack is false, so back is shown dimmed and unclickable.
     */
    override fun onPageFinished(url: String?) {
        viewbinding.progressBar.progress = 100
        viewbinding.progressBar.isVisible = false
        viewbinding.statusLoading.isVisible = false
        val btnBack = viewbinding.icBack
        setEnable(btnBack, viewbinding.webView.canGoBack())

        val btnForward = viewbinding.icForward
        setEnable(btnForward, viewbinding.webView.canGoForward())

        val btnRefresh = viewbinding.icRefresh
        setEnable(btnRefresh, true)
        btnRefresh.isVisible = true
    }

    /**
     * Hides back, forward and refresh while loading. Writing the URL into the address field also
     * fires the TextWatcher, so the clear icon appears for any non-empty URL.
     */
    override fun onPageStart(url: String?) {
        viewbinding.progressBar.progress = 0
        viewbinding.progressBar.isVisible = true
        viewbinding.etSearch.setText(url)
        val btnBack = viewbinding.icBack
        setEnable(btnBack, false)

        val btnForward = viewbinding.icForward
        // Forward is not passed through setEnable here, so it keeps its clickable state from the
        // last finish but is invisible. Setting isInvisible after setEnable overrides the
        // visibility that setEnable forced on.
        btnForward.isInvisible = true
        btnBack.isInvisible = true
        viewbinding.statusLoading.isVisible = true
        val btnRefresh = viewbinding.icRefresh
        setEnable(btnRefresh, false)
        btnRefresh.isInvisible = true
    }

    override fun updateProgress(value: Int) {
        viewbinding.progressBar.progress = value
    }

    /**
     * Replaces whatever animations are requested with the slide pair.
     */
    override fun overridePendingTransition(inAnim: Int, outAnim: Int) {
        super.overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Stays null when the intent has no URL extra, which sends the first load to HOME_PAGE.
        viewModel.urlEmail = intent.getStringExtra(INTENT_URL)

        val binding = viewbinding
        WebBrowserHelper.initWebview(binding.webView, this)
        val editText = binding.etSearch
        // Loads the filtered text when the keyboard action is pressed and returns true to consume
        // it. With null text nothing loads, but the keyboard is still hidden.
        editText.setOnEditorActionListener { textView, _, _ ->
            textView?.text?.let {
                binding.webView.apply {
                    stopLoading()
                    loadUrl(WebBrowserHelper.smartUrlFilter(it.toString()))
                }
            }
            editText.hideKeyboard()
            true
        }

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon is shown only while the field has text.
                binding.icClearText.isVisible = s.toString().isNotEmpty()
            }

        })

        editText.setOnFocusChangeListener { _, isFocus ->
            if (isFocus.not()) {
                editText.hideKeyboard()
            }
        }

        binding.icClearText.setDebouncedClickListener {
            binding.etSearch.setText("")
        }

        // Checks canGoBack again, because a disabled card is only dimmed and still receives this
        // listener.
        binding.icBack.setDebouncedClickListener {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            }
        }

        binding.icForward.setDebouncedClickListener {
            if (binding.webView.canGoForward()) {
                binding.webView.goForward()
            }
        }

        binding.icRefresh.setDebouncedClickListener {
            binding.webView.reload()
        }


        // Stops loading and posts the back event first, then closes only in the callback that runs
        // after the BACK interstitial.
        binding.btnClose.setDebouncedClickListener {
            binding.webView.stopLoading()
            RxBus.post(BackFromActivityEvent)
            showInterAdThen(adsManager, InterAdsEvent.BACK, false) {
                finish()
            }
        }

        binding.btnPrint.setDebouncedClickListener {
            // The same lambda is passed as both of the first two outcomes, so either one prints.
            // The third outcome opens the store with the "limit" condition.
            val printEmailAction = {
                PrintUtils.printPDFWebPage(
                    this,
                    binding.webView,
                    PrintButton.PRINT_EMAIl
                )
            }

            limitationWithDayManager.checkAndInvokeWithPurchaseStatus(
                LimitationWithDayManager.KeyLimitationWithDay.PREMIUM_PRINT_EMAIL,
                billingClientManager,
                printEmailAction,
                printEmailAction,
                {
                    DirectStoreUtils.start(
                        this,
                        false,
                        false,
                        dsCondition = "limit",
                        fromScreen = ScreenType.PRINT_EMAIL
                    )
                }
            )

            // Runs on every print click, whichever outcome the limit check chose.
            viewModel.onRating(this)
        }

        val adView = binding.adView
        adView.setupBannerAutoRefresh(this, adsManager, billingClientManager, ScreenType.PRINT_EMAIL)

        // Null or empty both fall back to HOME_PAGE. The inner ?: is needed because urlEmail is a
        // mutable property and cannot be smart-cast.
        binding.webView.loadUrl(
            if (viewModel.urlEmail.isNullOrEmpty()) {
                HOME_PAGE
            } else {
                viewModel.urlEmail ?: HOME_PAGE
            }
        )

        // Show or hide the banner whenever an ad visibility event is posted
        if (RxBus.tracking[viewUUID] == null) {
            // Created only when none is registered for this viewUUID, so a repeated setupView adds
            // to the existing container.
            RxBus.tracking[viewUUID] = CompositeDisposable()
        }
        "Rxbus, New event listener: $viewUUID".logDebug()
        RxBus.tracking[viewUUID]?.add(
            RxBus.publisher.ofType(AdVisibilityEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Observed on the main thread because it changes a view.
                viewbinding.adView.isVisible = it.isShow
            }
        )
    }

    companion object {
        private const val INTENT_URL = "INTENT_URL"

        /**
         * Does nothing for a null context. A null url is still put in the intent, and the screen
         * then falls back to HOME_PAGE.
         */
        fun start(context: Context?, url: String?) {
            context?.let {
                val intent = Intent(context, EmailPrinterActivity::class.java)
                intent.putExtra(INTENT_URL, url)
                context.startActivity(intent)
            }
        }
    }
}
