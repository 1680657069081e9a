/*
 * Holds home screen state for printers. It reads and writes printers through printerDao on the io
 * scheduler and returns results through LiveData fields wrapped in Event. Failures become the
 * common error message through postEvent. The printer-name check also broadcasts on RxBus. The
 * other methods log analytics events, track first-run flags in Pref and request a rating prompt.
 * featureEvent is shared state read by logPrintAllDocEvent, so it must be set before that call.
 */
package co.solvaza.printer.feature2.home

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import co.solvaza.library.managers.RxBus
import co.solvaza.library.managers.EventLogger
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.base_lib.management.ButtonName
import co.solvaza.printer.base_lib.management.FeatureName
import co.solvaza.printer.base_lib.management.PrintButton
import co.solvaza.printer.base_lib.model.Printer
import co.solvaza.printer.base_lib.utils.Event
import co.solvaza.printer.model.EmailSelection
import co.solvaza.printer.utils.Utils

import unnamed.ClientRatingManager
import unnamed.Completable
import unnamed.CompletableEmitter
import unnamed.ExistedPrinterEvent
import unnamed.ExistedPrinterResult
import unnamed.HomeButtonEvent
import unnamed.HomeFeatureEvent
import unnamed.HomePrinterEvent
import unnamed.DeviceSelectedEvent
import unnamed.GalleryPrintEvent
import unnamed.Message
import unnamed.Logger
import unnamed.Pref
import unnamed.PrintAllDocEvent
import unnamed.PrintDocEvent
import unnamed.PrintPhotoEvent
import unnamed.PrinterDao
import unnamed.PrinterListLoaded
import unnamed.RatingConfig
import unnamed.SchedulerProvider
import unnamed.addTo

class HomeViewModel2(
    private val pref: Pref,
    private val printerDao: PrinterDao,
    private val schedulers: SchedulerProvider,
    private val clientRatingManager: ClientRatingManager
) : BaseViewModel() {
    /**
     * Signals that an insertPrinter call has finished; the Unit payload carries no data.
     */
    val insertPrinter = MutableLiveData<Event<Unit>>()
    val checkExistedPrinter = MutableLiveData<Event<ExistedPrinterResult>>()
    val loadAllPrinter = MutableLiveData<Event<PrinterListLoaded>>()
    /**
     * Read by logPrintAllDocEvent, and stays PRINT_DOCUMENT until a caller assigns another button.
     */
    var featureEvent = PrintButton.PRINT_DOCUMENT
    var selectedPrinter = MutableLiveData<Printer>()
    /**
     * Each entry pairs a string resource label with the web address to open, in the order listed.
     */
    val listOfEmailSelection: List<EmailSelection> = listOf(
        EmailSelection(
            R.string.gmail,
            "https://mail.google.com/mail/u/0/"
        ),
        EmailSelection(
            R.string.outlook_mail,
            "https://login.live.com/login.srf?wa=wsignin1.0&rpsnv=13&ct=1672287503&rver=7.0.6737.0&wp=MBI_SSL&wreply=https%3a%2f%2foutlook.live.com%2fowa%2f%3fnlp%3d1%26RpsCsrfState%3d7de28db1-0e49-1b6d-1a0f-e621e5f035b2&id=292841&aadredir=1&whr=outlook.com&CBCXT=out&lw=1&fl=dob%2cflname%2cwld&cobrandid=90015"
        ),
        EmailSelection(
            R.string.aol_mail,
            "https://mail.aol.com/"
        ),
        EmailSelection(
            R.string.other,
            ""
        )
    )
    var passwordPdf: String? = null

    /**
     * Loads all stored printers and emits true as soon as one has the same name as printer, else
     * false. Two null names also count as a match.
     */
    fun checkExistedPrinter(printer: Printer, progress: Boolean = false) {
        Logger.log("printerDao ok")
        printerDao.getAll()
            .flatMap(PrinterNameMatcher(printer))
            .subscribeOn(schedulers.io())
            .subscribe({
                // There is no observeOn, so these callbacks run on the io scheduler, and postValue
                // is needed to reach LiveData observers. The same boolean also goes out on RxBus.
                checkExistedPrinter.postValue(Event(ExistedPrinterResult(it)))
                RxBus.post(ExistedPrinterEvent(it))
            }, {
                // Any failure surfaces only as the shared common error, not its cause.
                postEvent(Message.Error(co.solvaza.printer.base_lib.R.string.error_common))
            }).addTo(this)
    }

    /**
     * Publishes the stored printers with duplicate IP addresses removed. distinctBy keeps the
     * first printer for each address and preserves order, so [A at ip x, B at ip x, C at ip y]
     * becomes [A, C].
     */
    fun getAllPrinter() {
        printerDao.getAll()
            .toObservable()
            .subscribeOn(schedulers.io())
            .subscribe({ listPrinter ->
                // keep only one printer per IP address
                val publicList = listPrinter.distinctBy { it.ipAddress }

                loadAllPrinter.postValue(Event(PrinterListLoaded(publicList)))
            }, {
                postEvent(Message.Error(co.solvaza.printer.base_lib.R.string.error_common))
            }).addTo(this)
    }

    /**
     * Runs the DAO insert inside a Completable on the io scheduler, so insertPrinter is posted
     * only after insert has returned.
     */
    fun insertPrinter(printer: Printer) {
        Completable.create { emitter: CompletableEmitter ->
            printerDao.insert(printer)
            emitter.onComplete()
        }.subscribeOn(schedulers.io()).subscribe({
            insertPrinter.postValue(Event(Unit))
        }, {
            postEvent(Message.Error(co.solvaza.printer.base_lib.R.string.error_common))
        }).addTo(this)
    }

    /**
     * Logs one HomePrinterEvent per printer and nothing for an empty list. The first field is
     * always "success", and the second reflects the plugin check for that printer alone. A null
     * name is logged as "none" and is also the brand lookup key.
     */
    fun logHomeScreenPrinterEvent(listOfPrinter: List<Printer>) {
        listOfPrinter.forEach {
            EventLogger.logEvent(
                HomePrinterEvent(
                    "success",
                    if (Utils.checkInstalledPlugin(listOf(it))) "success" else "fail",
                    it.name ?: "none",
                    Utils.getPrinterBrand(it.name ?: "none")
                )
            )
        }
    }

    fun logHomeScreenFeatureEvent(featureName: FeatureName) {
        EventLogger.logEvent(
            HomeFeatureEvent(
                featureName
            )
        )
    }

    fun logHomeScreenButtonEvent(buttonName: ButtonName) {
        EventLogger.logEvent(
            HomeButtonEvent(
                buttonName
            )
        )
    }

    fun logDeviceSelectedEvent(listOfPrinter: List<String>, didPrintService: String) {
        EventLogger.logEvent(
            DeviceSelectedEvent(
                listOfPrinter,
                didPrintService
            )
        )
    }

    fun logGalleryPrintButtonEvent() {
        EventLogger.logEvent(GalleryPrintEvent())
    }

    fun logPrintPhotoEvent() {
        EventLogger.logEvent(PrintPhotoEvent())
    }

    fun logPrintDocEvent() {
        EventLogger.logEvent(PrintDocEvent())
    }

    fun logPrintAllDocEvent() {
        featureEvent.let { EventLogger.logEvent(PrintAllDocEvent(it)) }
    }

    /**
     * Returns false until markOpenedFirstTimePrintShare stores true under the same key.
     */
    fun getStatePrintShare(): Boolean {
        return pref.getBoolean("PREF_FIRST_TIME_PRINT_SHARE_IN_HOME", false)
    }

    fun markOpenedFirstTime() {
        // Writes only while the flag is unset, so repeat calls leave storage untouched.
        if (!pref.getBoolean("PREF_RUN_FIRST_TIME", false)) {
            pref.putBoolean("PREF_RUN_FIRST_TIME", true)
        }
    }

    fun markOpenedFirstTimePrintShare() {
        if (!pref.getBoolean("PREF_FIRST_TIME_PRINT_SHARE_IN_HOME", false)) {
            pref.putBoolean("PREF_FIRST_TIME_PRINT_SHARE_IN_HOME", true)
        }
    }

    /**
     * Requests a prompt keyed by the first element of RatingConfig.ratingEvent() and tagged
     * "print_button".
     */
    fun onRating(activity: Activity) {
        clientRatingManager.requestRating(
            RatingConfig.ratingEvent().first,
            activity,
            "print_button",
            ""
        )
    }
}
