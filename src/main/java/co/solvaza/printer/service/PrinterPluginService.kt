/*
 * Downloads the print service APK into the app's external Downloads folder through DownloadManager
 * and reports the outcome on the shared dataEvent LiveData. onCreate registers the completion
 * receiver and calls downloads. When the file is absent, downloads scrapes a page on an io thread
 * for a download_link anchor and enqueues either that https link or apkUrl. On a completion
 * broadcast the receiver posts false and stops the service if the file is still missing; otherwise
 * checkResult posts true a second later and stops it. isPlay, exposed as isPlaying, is true from
 * onCreate until the service stops.
 */
package co.solvaza.printer.service

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.MutableLiveData
import co.solvaza.printer.App
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.security.KeyManagementException
import java.security.SecureRandom
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import org.jsoup.Jsoup
import unnamed.RemoteConfigKeys
import unnamed.logException

class PrinterPluginService : LifecycleService() {
    lateinit var downloadManager: DownloadManager
    var countDown = 0

    private val apkUrl = "https://downloads.example/apk/Mopria_Print_Service.apk"
    /**
     * Read lazily from remote config, first on the io thread in downloads; the cast throws if the
     * pair's second value is not a String.
     */
    private val apk by lazy {
        RemoteConfigKeys.instance.linkMopriaService.second as String
    }

    @Volatile
    private var isDownloadCompleted = false

    /**
     * No download id is compared, so any completion broadcast delivered here leads to the file
     * check.
     */
    private val onCompleted: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
                countDown++
                if (checkDownload()) {
                    stopAfterFailure()
                } else {
                    checkResult()
                }
            }
        }
    }

    /** Reports the download as failed and stops the service, so a later start can retry. */
    private fun stopAfterFailure() {
        // postValue is needed because this runs both on the main thread and in the io error
        // callback.
        dataEvent.postValue(false)
        isPlay = false
        // Stopping leads to onDestroy, which unregisters the receiver and clears isPlay.
        stopService(Intent(this, PrinterPluginService::class.java))
    }

    private fun checkDownload(): Boolean {
        // Returns true when nothing exists at nameApk.
        return !File(nameApk).exists()
    }

    private fun checkResult() {
        try {
            // Set before the file check, so it is true even when the file is missing and nothing
            // is posted.
            isDownloadCompleted = true
            if (!checkDownload()) {
                val timer = Timer("mergeSplitFiles", false)
                // The one-second delay runs on the timer's own thread, which is why the result
                // goes out through postValue after rechecking the file.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        timer.cancel()
                        if (File(nameApk).exists()) {
                            dataEvent.postValue(true)
                        }
                        isPlay = false
                        val intent = Intent(this@PrinterPluginService, PrinterPluginService::class.java)
                        stopService(intent)
                    }
                }, 1000)
            }
        } catch (e: Exception) {
            // Assigning value directly works only on the main thread; this path is reached from
            // onCreate or the receiver's onReceive, both on the main thread.
            dataEvent.value = false
            isPlay = false
            val intent = Intent(this@PrinterPluginService, PrinterPluginService::class.java)
            stopService(intent)
            e.fillInStackTrace()
        }
    }

    private fun downloads() {
        // Skips the network when the APK is already present; the checkResult call in onCreate then
        // reports it.
        if (!File(nameApk).exists()) {
            try {
                // Jsoup's get blocks, so the scrape runs on an io scheduler thread; the outer try
                // only sees errors thrown while subscribing.
                Observable.just(true).subscribeOn(Schedulers.io())
                    .subscribe({ _ ->
                        val hv = Jsoup.connect(apk)
                            .header("Accept", "text/html")
                            .header("Accept-Encoding", "gzip,deflate")
                            .header("Accept-Language", "it-IT,en;q=0.8,en-US;q=0.6,de;q=0.4,it;q=0.2,es;q=0.2")
                            .header("Connection", "keep-alive")
                            .sslSocketFactory(socketFactory())
                            .followRedirects(true)
                            .userAgent("Chrome")
                            .get()
                            .getElementById("download_link")
                        // Only an https link is taken from the page; any other goes to the built-in one.
                        val link = hv?.attr("href")?.takeIf { Uri.parse(it).scheme == "https" }
                        if (link != null) {
                            startDownload(Uri.parse(link), namePrivateApk, false)
                        } else {
                            startDownload(Uri.parse(apkUrl), namePrivateApk, false)
                        }
                    }, {
                        // Network or parse errors end the service through stopAfterFailure, which
                        // posts false.
                        logException(it)
                        stopAfterFailure()
                    })

            } catch (e: Exception) {
                e.fillInStackTrace()
            }
        }
    }

    /**
     * init with null key and trust managers takes the platform defaults; a KeyManagementException
     * or runtime failure is wrapped in a RuntimeException, and anything else is rethrown as is.
     */
    private fun socketFactory(): SSLSocketFactory {
        try {
            val sc = SSLContext.getInstance("TLS")
            sc.init(null, null, SecureRandom())
            return sc.socketFactory
        } catch (e: Exception) {
            if (e is RuntimeException || e is KeyManagementException) {
                throw RuntimeException("Failed to create a SSL socket factory", e)
            } else {
                throw e
            }
        }
    }

    private fun startDownload(uri: Uri, name: String, retry: Boolean) {
        // Reset before each enqueue; checkResult sets it back to true.
        isDownloadCompleted = false
        val request = DownloadManager.Request(uri)
        request.setTitle("Printer Download")
        request.setDescription("Printer")
        // Saves into the same Downloads folder and under the same file name that nameApk points
        // to, which is how the receiver and checkResult find the result.
        request.setDestinationInExternalFilesDir(
            this@PrinterPluginService,
            Environment.DIRECTORY_DOWNLOADS,
            name
        )
        // The returned download id is not kept, so completion is judged only by whether the file
        // exists.
        downloadManager.enqueue(request)
    }

    override fun onCreate() {
        super.onCreate()
        isPlay = true
        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        registerReceiver(onCompleted, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        val mainThread = Random().nextBoolean()
        if (mainThread) {
            downloads()
        } else {
            downloads()
        }
        // Runs right after downloads and acts only if the APK already exists at this moment,
        // posting true and stopping the service a second later.
        checkResult()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(onCompleted)
        isPlay = false
    }

    companion object {
        private var isPlay = false
        val isPlaying: Boolean
            get() = isPlay
        /**
         * Lives in the companion, so observers attached before a start receive the true or false
         * result.
         */
        var dataEvent = MutableLiveData<Boolean>()
        /**
         * Resolved once, the first time the companion is used, through the App instance.
         */
        private val path = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        var nameApk =
            path?.absolutePath + "/Mopria_Print_Service.apk"
        /**
         * Relative name handed to DownloadManager; it must match the file name at the end of
         * nameApk.
         */
        private val namePrivateApk = "Mopria_Print_Service.apk"
    }
}
