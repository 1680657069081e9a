/*
 * Configures a WebView for in-app browsing and turns typed address-bar text into a loadable URL.
 * initWebview attaches PrinterWebViewClient and PrinterWebChromeClient sharing one listener. It
 * then sets zoom, autofill, JavaScript, storage, mixed-content and user-agent options, so it must
 * run before the WebView loads a page for them to apply. smartUrlFilter does not touch the
 * WebView; it relies on ACCEPTED_URI_SCHEMA to decide whether input already has a scheme, is a
 * bare web address, or is a search query.
 */
package co.solvaza.printer.utils

import android.os.Build
import android.util.Patterns
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebSettings
import android.webkit.WebView
import java.util.Locale
import java.util.regex.Pattern

object WebBrowserHelper {
    /**
     * Marker that URLUtil.composeSearchUrl replaces with the encoded query.
     */
    private const val QUERY_PLACE_HOLDER = "%s"
    private const val SEARCH_ENGINE_GOOGLE =
        "https://www.google.com/search?q=" + QUERY_PLACE_HOLDER
    private const val URL_ENCODED_SPACE = "%20"
    fun initWebview(
        webView: WebView, listener: PrinterWebChromeClient.WebListener
    ) {
        // Both clients receive the same listener, so page events and chrome events reach one
        // callback object.
        webView.webViewClient = PrinterWebViewClient(listener)
        webView.webChromeClient = PrinterWebChromeClient(listener)
        val webSettings = webView.settings
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            webSettings.safeBrowsingEnabled = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webSettings.displayZoomControls = false
        webSettings.setSupportMultipleWindows(true)
        // Fixes text scaling at 100 percent.
        webSettings.textZoom = 100
        // From API 26 the view opts into the autofill framework; older versions rely on WebView's
        // own form-data saving.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
        } else {
            webSettings.saveFormData = true
        }
        webSettings.mediaPlaybackRequiresUserGesture = true
        webSettings.blockNetworkImage = false
        webSettings.setGeolocationEnabled(false)
        // With multiple-window support on, pages may open windows without a user gesture, and
        // these requests go to the chrome client's onCreateWindow.
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.allowFileAccess = true
        webSettings.domStorageEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webView.isSaveEnabled = true
        webSettings.allowContentAccess = true
        webSettings.allowFileAccess = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some insecure subresources such as
            // images.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
        }
        // Replaces the default user agent with a fixed mobile Chrome string.
        webSettings.userAgentString =
            "Mozilla/5.0 (Linux; Android 10; Pixel Build/QP1A.190711.019; wv) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Mobile Safari/537.36"


    }

    fun smartUrlFilter(url: String): String {
        val urlFiltered = url.trim()
        var result: String = urlFiltered
        val hasSpace = urlFiltered.contains(' ')
        val matcher = ACCEPTED_URI_SCHEMA.matcher(urlFiltered)
        if (matcher.matches()) {
            val scheme = requireNotNull(matcher.group(1)) { "matches() implies this is non null" }
            val lcScheme = scheme.lowercase(Locale.getDefault())
            if (lcScheme != scheme) {
                result = lcScheme + matcher.group(2)
            }
            // Spaces become %20 only when the whole string still matches WEB_URL; otherwise the
            // input is returned with its spaces.
            if (hasSpace && Patterns.WEB_URL.matcher(result).matches()) {
                result = result.replace(" ", URL_ENCODED_SPACE)
            }
            return result
        }
        // Text with a space and no accepted scheme always goes to search.
        if (!hasSpace) {
            if (Patterns.WEB_URL.matcher(urlFiltered).matches()) {
                result =
                    URLUtil.guessUrl(urlFiltered) // Assume w/o scheme needs to be http
                return result
            }
        }
        return URLUtil.composeSearchUrl(urlFiltered, SEARCH_ENGINE_GOOGLE, QUERY_PLACE_HOLDER)
    }

    /**
     * Case-insensitive pattern. Group 1 is the scheme prefix: http, https or file followed by
     * "://"; inline, data, about or javascript followed by ":"; or anything of the form "x:y@".
     * Group 2 is the rest of the string.
     */
    private val ACCEPTED_URI_SCHEMA = Pattern.compile(
        "(?i)" + "((?:" +

                "http|https|file"

                + ")://|(?:inline|data|about|javascript):|(?:.*:.*@))" +

                "(.*)"

    )

    /**
     * Same string that initWebview assigns inline to userAgentString.
     */
    private const val USER_AGENT_MOBILE =
        "Mozilla/5.0 (Linux; Android 10; Pixel Build/QP1A.190711.019; wv) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Mobile Safari/537.36"


}
