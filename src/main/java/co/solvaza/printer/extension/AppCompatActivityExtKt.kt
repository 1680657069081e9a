/*
 * Extension functions on activities that show ads through MultiAdsManager and start printing.
 * showInterAdThen makes sure the optional callback runs in each case: ads switched off, no ad
 * shown, or the ad closing. startPrint asks PrintUtils to print the image or PDF. It also passes
 * PrintUtils a lambda that builds a job for PrintUtil, so whether that route runs is up to
 * PrintUtils.
 */
package co.solvaza.printer.extension

import android.app.Activity
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.printer.base_lib.localevent.InterAdsEvent
import co.solvaza.printer.utils.PrintUtils
import unnamed.AdCloseListener
import com.hp.mss.hpprint.util.PrintUtil
import unnamed.createImageJob
import unnamed.createPdfJob

/**
 * Passes force as ignoreFrequency, so true asks the manager to skip its frequency limit. No close
 * callback is attached.
 */
fun Activity.showAdForEvent(
    adsManager: MultiAdsManager,
    eventType: String,
    force: Boolean,
) {
    adsManager.showAd(
        activity = this,
        eventType = eventType,
        ignoreFrequency = force,
    )
}

fun AppCompatActivity.showInterAdThen(
    adsManager: MultiAdsManager,
    eventTracking: InterAdsEvent,
    forceReload: Boolean,
    callWhenFinished: (() -> Unit)? = null,
) {
    // When ads are off for this user, the callback runs at once and nothing is shown.
    if (adsManager.isShowAds().not()) {
        callWhenFinished?.invoke()
        return
    }

    // If showAd returns false, the callback is run directly below. Otherwise it is left to
    // onClosed.
    val adShowed =
        adsManager.showAd(
            activity = this,
            eventType = eventTracking.nameEvent,
            ignoreFrequency = forceReload,
            callback =
                object : AdCloseListener {
                    override fun onClosed() {
                        callWhenFinished?.invoke()
                    }
                },
        )

    if (adShowed.not()) {
        callWhenFinished?.invoke()
    }
}

fun AppCompatActivity.startPrint(
    uri: Uri,
    isImage: Boolean,
) {
    // Builds an image job or a PDF job and hands it to PrintUtil. A null job means nothing is
    // printed.
    val printByMopria = {
        val printJob =
            if (isImage) {
                createImageJob(uri, this)
            } else {
                createPdfJob(this, uri, this)
            }
        printJob?.let { job ->
            PrintUtil.setPrintJobData(job)
            PrintUtil.print(this)
        }
    }

    // Runs the lambda only if PrintUtils invokes its callback argument.
    if (isImage) {
        PrintUtils.printImageByUri(uri, this) { printByMopria() }
    } else {
        PrintUtils.printPdfFile(this, uri) { printByMopria() }
    }
}
