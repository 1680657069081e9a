package co.solvaza.printer.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.URISyntaxException
import java.util.regex.Matcher
import java.util.regex.Pattern
import unnamed.ToastUtils

class PrinterWebViewClient(val listener: PrinterWebChromeClient.WebListener) : WebViewClient() {
    /**
     * Case-insensitive, and it must match the whole URL. It accepts http, https and file URLs, the
     * inline, data, about and javascript schemes, and anything with a colon before an @. A tel:
     * URI does not match.
     */
    private val ACCEPTED_URI_SCHEMA = Pattern.compile(
        "(?i)" + "((?:http|https|file)://|(?:inline|data|about|javascript):|(?:.*:.*@))" + "(.*)"
    )
    /**
     * Extra key carrying the hashCode of the WebView that launched an external activity.
     */
    private val INTENT_ORIGIN = "URL_INTENT_ORIGIN"

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener.onPageStart(url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener.onPageFinished(url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request, a null view or a context that is not an Activity falls back to the
        // default handling.
        val url = request?.url ?: return super.shouldOverrideUrlLoading(view, request)
        val activity = view?.context as? Activity
        if (activity == null || view == null) {
            return super.shouldOverrideUrlLoading(view, request)
        }

        val urlString = url.toString()

        // True means the navigation was consumed. Otherwise super decides whether the WebView
        // loads the URL.
        return handleOverrideUrlLoading(
            activity, view, urlString
        ) || super.shouldOverrideUrlLoading(view, request)
    }


    fun handleOverrideUrlLoading(
        activity: Activity,
        view: WebView, url: String,
    ): Boolean {
        return isIntent(activity, url, view) ||
            startActivityForUrl(activity, view, url)
    }

    /**
     * Returns true after stopping the load for schemes outside network, file, about, data and
     * javascript. With no headers it returns false so the WebView loads normally; with headers it
     * reloads the URL with them and returns true.
     */
    private fun continueLoadingUrl(
        webView: WebView, url: String,
        headers: Map<String, String>
    ): Boolean {
        val result = URLUtil.isNetworkUrl(url) ||
            URLUtil.isFileUrl(url) ||
            URLUtil.isAboutUrl(url) ||
            URLUtil.isDataUrl(url) ||
            URLUtil.isJavaScriptUrl(url)
        if (!result) {
            webView.stopLoading()
            return true
        }
        if (headers.isEmpty()) return false
        webView.loadUrl(url, headers)
        return true
    }

    /**
     * Adding BROWSABLE and clearing component and selector means the URL cannot name an explicit
     * target; only activities that accept browsable intents can match. A parse failure returns
     * false, but a missing activity still returns true after logging.
     */
    private fun isIntent(activity: Activity, url: String, view: WebView): Boolean {
        if (url.startsWith("intent://")) {
            var intent: Intent? = null
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            } catch (e: URISyntaxException) {
                // ignore
            }
            if (intent != null) {
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                try {
                    activity.startActivity(intent)
                } catch (ignore: ActivityNotFoundException) {
                    ToastUtils.logError("ActivityNotFoundException")
                }
                return true
            }
        }
        return false
    }

    /**
     * True only when some resolved activity's filter declares at least one data authority, so
     * handlers that match by scheme alone do not count.
     */
    private fun isSpecializedHandlerAvailable(context: Context, intent: Intent): Boolean {
        val pm = context.packageManager
        val handlers = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
        if (handlers.isEmpty()) {
            return false
        }
        for (resolveInfo in handlers) {
            val filter = resolveInfo.filter ?: continue
            if (filter.countDataAuthorities() == 0) continue
            return true
        }
        return false
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun startActivityForUrl(
        context: Activity,
        tab: WebView?,
        url: String
    ): Boolean {
        var intent: Intent
        // Perform generic parsing of the URI to turn it into an Intent.
        intent = try {
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        } catch (ex: URISyntaxException) {
            ToastUtils.logError("Bad URI " + url + ": " + ex.message)
            return false
        }

        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null

        // check whether the intent can be resolved. If not, we will see
        // whether we can download it from the Market.
        if (context.packageManager.resolveActivity(intent, 0) == null) {
            val packagename = intent.getPackage()
            if (packagename != null) {
                intent = Intent(
                    Intent.ACTION_VIEW, Uri.parse("market://search?q=" + "pname:" + packagename)
                )
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                try {
                    context.startActivity(intent)
                } catch (ignore: ActivityNotFoundException) {
                    ToastUtils.logError("ActivityNotFoundException")
                }
                return true
            } else {
                return false
            }
        }

        // Used to know from which tab the external activity was launched.
        if (tab != null) {
            intent.putExtra(INTENT_ORIGIN, tab.hashCode())
        }
        val matcher: Matcher = ACCEPTED_URI_SCHEMA.matcher(url)
        // A web-style URL with no specialized handler stays in the WebView, while non-matching
        // schemes such as tel: skip this check and are launched.
        if (matcher.matches() && !isSpecializedHandlerAvailable(context, intent)) {
            // An accepted URL without a specialized handler is not launched externally.
            return false
        }
        try {
            // With request code -1 this returns false when the current activity is the best match,
            // so the WebView loads the URL.
            return context.startActivityIfNeeded(intent, -1)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false
    }
}
