/*
 * Forwards WebView loading progress to a WebListener, whose page start and finish callbacks are
 * driven by PrinterWebViewClient.
 */
package co.solvaza.printer.utils

import android.webkit.WebChromeClient
import android.webkit.WebView

class PrinterWebChromeClient(val listener: WebListener) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, progress: Int) {
        super.onProgressChanged(view, progress)
        listener.updateProgress(progress)
    }

    interface WebListener {
        fun updateProgress(value: Int)
        fun onPageStart(url: String?)
        fun onPageFinished(url: String?)
    }
}
