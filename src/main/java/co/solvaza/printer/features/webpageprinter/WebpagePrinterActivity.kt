/*
 * An in-app web browser screen. It opens a fixed start page and loads whatever is typed into the
 * search field, and it offers back, forward, refresh and close controls. It can print the current
 * page as a PDF, subject to a daily-limit and purchase check. The WebView reports progress, page
 * start and page finish through the WebListener callbacks, which switch the progress bar, the
 * loading indicator and the navigation buttons. A banner's visibility follows AdVisibilityEvent
 * messages from RxBus, held in a CompositeDisposable keyed by viewUUID.
 */
package co.solvaza.printer.features.webpageprinter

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
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.base_lib.management.PrintButton
import co.solvaza.printer.databinding.ActivityWebpagePrinterBinding
import co.solvaza.printer.utils.DirectStoreUtils
import co.solvaza.printer.utils.PrintUtils
import co.solvaza.printer.utils.PrinterWebChromeClient
import co.solvaza.printer.utils.WebBrowserHelper
import co.solvaza.printer.utils.limitationwithday.LimitationWithDayManager

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.AdVisibilityEvent
import unnamed.BackFromActivityEvent
import unnamed.KeyValueStore
import unnamed.QuotaManager
import unnamed.hideKeyboard
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.logMessage
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.setDebouncedClickListener
import unnamed.setupBannerAutoRefresh

class WebpagePrinterActivity :
    BaseActivity<ActivityWebpagePrinterBinding>(ActivityWebpagePrinterBinding::class.java),
    PrinterWebChromeClient.WebListener {
    companion object {
        /**
         * A null context is ignored, so nothing is launched.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, WebpagePrinterActivity::class.java))
        }
    }

    private val HOME_PAGE = "https://www.google.com/"
    override val viewModel: WebpagePrinterViewModel by viewModel()

    private val billingClientManager: BillingClientManager by inject()
    private val adsManager: MultiAdsManager by inject()
    private val quotaManager: QuotaManager by inject()
    private val limitationWithDayManager: LimitationWithDayManager by inject()
    private val directStoreUtils = DirectStoreUtils
    private val pref: KeyValueStore by inject()

    /**
     * The WebView is set up with this activity as its listener before the home page is loaded at
     * the end, so the start, progress and finish callbacks for that first page reach this
     * activity.
     */
    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding.run {
            webView.run {
                WebBrowserHelper.initWebview(this, this@WebpagePrinterActivity)
            }
            etSearch.run {
                // Any editor action with non-null text stops the current load and loads the
                // filtered text. Returning true consumes the action, so the default IME handling
                // does not also run. The keyboard is hidden even when the text is null.
                setOnEditorActionListener { v, _, _ ->
                    v?.text?.let {
                        webView.run {
                            stopLoading()
                            loadUrl(WebBrowserHelper.smartUrlFilter(it.toString()))
                        }
                    }
                    hideKeyboard()
                    return@setOnEditorActionListener true
                }
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                        // The clear icon tracks whether the field holds text after each edit,
                        // including edits made by onPageStart when it writes the URL.
                        icClearText.isVisible = (p0.toString().isNotEmpty())
                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }
                })

                // Hides the keyboard whenever the field loses focus, not only after submitting.
                setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        etSearch.hideKeyboard()
                    }
                }
            }

            icClearText.setDebouncedClickListener {
                etSearch.setText("")
            }

            icBack.setDebouncedClickListener {
                // Navigation is guarded by the history check, so a tap with no history does
                // nothing.
                if (webView.canGoBack())
                    webView.goBack()
            }

            icForward.setDebouncedClickListener {
                if (webView.canGoForward())
                    webView.goForward()
            }

            icRefresh.setDebouncedClickListener {
                webView.reload()
            }

            // Loading is stopped and BackFromActivityEvent is posted before finish, so subscribers
            // learn of the return while this screen closes.
            btnClose.setDebouncedClickListener {
                webView.stopLoading()
                RxBus.post(BackFromActivityEvent)
                finish()
            }

            btnPrint.setDebouncedClickListener {
                val actualTask = {
                    PrintUtils.printPDFWebPage(
                        this@WebpagePrinterActivity,
                        this.webView,
                        PrintButton.PRINT_WEBPAGE
                    )
                }
                // The same print task is passed as both the second and third arguments, so either
                // of those outcomes prints the page. The last lambda opens the store screen with
                // the "limit" condition instead.
                limitationWithDayManager.checkAndInvokeWithPurchaseStatus(
                    LimitationWithDayManager.KeyLimitationWithDay.PREMIUM_PRINT_WEBPAGE,
                    billingClientManager,
                    actualTask,
                    actualTask,
                    {
                        DirectStoreUtils.start(
                            this@WebpagePrinterActivity,
                            isAtLaunch = false,
                            isAutoShow = false,
                            dsCondition = "limit",
                            fromScreen = ScreenType.PRINT_WEBPAGE
                        )
                    }
                )

                // Runs on every print tap, whichever branch the limitation check chose.
                viewModel.onRating(this@WebpagePrinterActivity)
            }

            adView.setupBannerAutoRefresh(
                this@WebpagePrinterActivity,
                adsManager,
                billingClientManager,
                ScreenType.PRINT_WEBPAGE
            )

            webView.loadUrl(HOME_PAGE)
        }

        // The container is created only once per viewUUID, so a later call adds to the existing
        // subscriptions instead of replacing them.
        if (RxBus.tracking[viewUUID] == null) {
            RxBus.tracking[viewUUID] = CompositeDisposable()
        }
        logMessage("Rxbus, New event listener: $viewUUID")
        // Show or hide the banner when an ad visibility event is published
        RxBus.tracking[viewUUID]?.add(
            RxBus.publisher.ofType(AdVisibilityEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewbinding.run {
                        adView.isVisible = it.isShow
                    }
                }
        )
    }

    /**
     * Feeds the loading progress reported by the WebView client straight into the bar.
     */
    override fun updateProgress(value: Int) {
        viewbinding.run {
            progressBar.progress = value
        }
    }

    /**
     * Resets the bar to 0, shows the new URL in the field and hides the navigation buttons while
     * loading. setEnable makes a view visible, so the isInvisible lines must come after it to
     * leave icBack and icRefresh hidden.
     */
    override fun onPageStart(url: String?) {
        viewbinding.run {
            progressBar.run {
                progress = 0
                isVisible = true
            }
            etSearch.setText(url)
            setEnable(icBack, false)
            icForward.isInvisible = true
            icBack.isInvisible = true

            statusLoading.isVisible = true

            setEnable(icRefresh, false)
            icRefresh.isInvisible = true
        }
    }

    /**
     * Restores the buttons from the WebView's history. For example, on the first page with no
     * history, back and forward stay visible at alpha 0.2 and cannot be clicked, while refresh is
     * fully enabled.
     */
    override fun onPageFinished(url: String?) {
        viewbinding.run {
            progressBar.run {
                progress = 100
                isVisible = false
            }
            statusLoading.isVisible = false

            setEnable(icBack, webView.canGoBack())
            setEnable(icForward, webView.canGoForward())
            setEnable(icRefresh, true)
            icRefresh.isVisible = true
        }
    }

    /**
     * Disabled buttons stay visible but are dimmed and made unclickable. For example,
     * setEnable(icBack, false) gives alpha 0.2 and isClickable false, and true gives alpha 1.0.
     */
    private fun setEnable(view: CardView, isEnable: Boolean) {
        view.isVisible = true
        view.alpha = if (isEnable) {
            1.0f
        } else {
            0.2f
        }
        view.isClickable = isEnable
    }

    /**
     * Ignores the requested animations and always uses slide_up and slide_down.
     */
    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        super.overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
    }

    /**
     * Back first steps through the WebView's history. Only when none is left does it post
     * BackFromActivityEvent and leave the screen.
     */
    override fun onBackPressed() {
        viewbinding.run {
            if (webView.canGoBack()) {
                webView.stopLoading()
                webView.goBack()
            } else {
                RxBus.post(BackFromActivityEvent)
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ads manager's container is popped after the base class has finished its own
        // teardown.
        adsManager.popAdsContainer()
    }
}
