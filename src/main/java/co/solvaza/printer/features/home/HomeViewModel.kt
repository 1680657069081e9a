/*
 * Runs the home screen's printer list and analytics. getAllPrinter reads saved printers from
 * PrinterDao on the io scheduler and drops repeated IP addresses. It posts the result to
 * loadAllPrinter, or posts an error snackbar event if the read fails. The log methods turn user
 * actions and printer data into events appended to EventBus. featureEvent is shared state:
 * logPrintAllDocEvent reports whatever value it holds at call time. The class also sets a
 * first-run flag, asks the review manager to record a rating, and offers a fixed list of email
 * choices.
 */
package co.solvaza.printer.features.home

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.base_lib.management.FeatureName
import co.solvaza.printer.base_lib.management.PrintButton
import co.solvaza.printer.base_lib.model.Printer
import co.solvaza.printer.model.EmailSelection
import co.solvaza.printer.utils.Utils
import unnamed.EventBus
import unnamed.InAppReviewManager
import unnamed.KeyValueStore
import co.solvaza.printer.base_lib.data.local.dao.PrinterDao
import unnamed.PrinterListEvent
import unnamed.RemoteConfigKeys
import unnamed.SchedulerProvider
import unnamed.PrinterEvent
import co.solvaza.printer.base_lib.management.GalleryPrintButtonEvent
import co.solvaza.printer.base_lib.management.HomeScreenFeatureEvent
import co.solvaza.printer.base_lib.management.HomeScreenPrinterEvent
import unnamed.PrintButtonEvent
import co.solvaza.printer.base_lib.management.PrintDocEvent
import co.solvaza.printer.base_lib.management.PrintPhotoEvent
import unnamed.addDisposable

class HomeViewModel(
    private val pref: KeyValueStore,
    private val printerDao: PrinterDao,
    private val schedulers: SchedulerProvider,
    private val clientRatingManager: InAppReviewManager
) : BaseViewModel() {

    var passwordPdf: String? = null
    /**
     * Filled from a background thread, so observers get the value later on the main thread rather
     * than at once.
     */
    val loadAllPrinter = MutableLiveData<PrinterListEvent>()
    var featureEvent = PrintButton.PRINT_DOCUMENT
    var selectedPrinter = MutableLiveData<Printer>()

    fun getAllPrinter() {
        // The subscription is registered with addDisposable(this), which ties it to this view
        // model.
        printerDao.getAllPrinter()
            .toObservable()
            .subscribeOn(schedulers.io())
            .subscribe({
                // keep only the first printer for each IP address
                val listId = HashSet<String?>()
                // HashSet.add returns true only for an unseen key, so IPs A, B, A keep the first
                // two printers. Printers with a null ipAddress share one key, so only the first of
                // them survives.
                val filter =
                    it.filter { printer -> listId.add(printer.ipAddress) }
                // postValue is needed because there is no observeOn, and this callback runs on the
                // io scheduler.
                loadAllPrinter.postValue(PrinterListEvent(filter))
            }, {
                postEvent(PrinterEvent.ErrorSnackBar(R.string.error_common))
            }).addDisposable(this)
    }

    fun logGalleryPrintButtonEvent() {
        EventBus.append(GalleryPrintButtonEvent())
    }

    fun logHomeScreenFeatureEvent(featureName: FeatureName) {
        EventBus.append(HomeScreenFeatureEvent(featureName))
    }

    fun logHomeScreenPrinterEvent(listOfPrinter: List<Printer>) {
        listOfPrinter.map {
            // Each printer is checked on its own as a one-element list; a true result gives
            // "success", otherwise "fail".
            val connectStatus =
                if (Utils.checkInstalledPlugin(listOf(it))) "success" else "fail"
            // A missing name becomes "none", and that same string is passed to getPrinterBrand.
            val name = it.name ?: "none"
            // The first field is "success" for every printer, whatever its plugin check gave.
            HomeScreenPrinterEvent(
                "success",
                connectStatus,
                name,
                Utils.getPrinterBrand(name)
            )
        }.forEach {
            EventBus.append(it)
        }
    }

    fun logPrintAllDocEvent() {
        // featureEvent starts as PRINT_DOCUMENT until a caller reassigns it.
        EventBus.append(PrintButtonEvent(featureEvent))
    }

    fun logPrintDocEvent() {
        EventBus.append(PrintDocEvent())
    }

    fun logPrintPhotoEvent() {
        EventBus.append(PrintPhotoEvent())
    }

    fun markOpenedFirstTime() {
        // The write happens only while the flag is unset or false; once it is true, later calls
        // change nothing.
        if (!pref.getBoolean("PREF_RUN_FIRST_TIME", false)) {
            pref.putBoolean("PREF_RUN_FIRST_TIME", true)
        }
    }

    fun onRating(activity: Activity) {
        // The threshold comes from the first element of the printRatingThreshold pair, tagged with
        // the source "print_button".
        clientRatingManager.recordRating(
            RemoteConfigKeys.printRatingThreshold.first,
            activity,
            "print_button",
            ""
        )
    }

    /**
     * Each entry pairs a display string with a web mail URL; the "other" entry carries no URL, so
     * callers handle it separately.
     */
    val listOfEmailSelection = listOf(
        EmailSelection(R.string.gmail,"https://mail.google.com/mail/u/0/"),
        EmailSelection(R.string.outlook_mail,"https://login.live.com/login.srf?wa=wsignin1.0&rpsnv=13&ct=1672287503&rver=7.0.6737.0&wp=MBI_SSL&wreply=https%3a%2f%2foutlook.live.com%2fowa%2f%3fnlp%3d1%26RpsCsrfState%3d7de28db1-0e49-1b6d-1a0f-e621e5f035b2&id=292841&aadredir=1&whr=outlook.com&CBCXT=out&lw=1&fl=dob%2cflname%2cwld&cobrandid=90015"),
        EmailSelection(R.string.aol_mail,"https://mail.aol.com/"),
        EmailSelection(R.string.other,""),
    )
}
