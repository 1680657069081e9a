/*
 * Runs the home screen: it lists the saved printers, checks which of them answer on the network,
 * and turns feature-grid taps into flows that usually show an interstitial ad first and then open
 * a file picker, another screen or a Google Drive sign-in. A picked file arrives in userPickedUri,
 * and the feature chosen before the picker opened lives in selectedPrintFeature. print() then
 * routes the file to preview, direct printing, a PDF password prompt or a Drive upload for formats
 * a converter supports. Sign-in is asynchronous, so callers first store one-shot lambdas in
 * callbackAfterSignIn/callbackAfterSignInFailed, which the result launchers run later. The
 * launchers must be registered in setupView before any picker or sign-in call.
 */
package co.solvaza.printer.feature2.home

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.print.PrintAttributes
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.print.PrintHelper
import androidx.recyclerview.widget.DefaultItemAnimator
import co.solvaza.library.extension.log
import co.solvaza.library.extension.showMessage
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.EventManager
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.App
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.localevent.InterAdsEvent
import co.solvaza.printer.base_lib.localevent.PrintFeatureType
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.base_lib.management.ButtonName
import co.solvaza.printer.base_lib.management.FeatureName
import co.solvaza.printer.base_lib.management.PrintButton
import co.solvaza.printer.base_lib.management.PrintFrom
import co.solvaza.printer.base_lib.model.Printer
import co.solvaza.printer.base_lib.model.PrinterFeature
import co.solvaza.printer.base_lib.utils.Event
import co.solvaza.printer.databinding.FragmentHomeBinding
import co.solvaza.printer.databinding.LayoutToolbarBinding
import co.solvaza.printer.databinding.LottieAnimDialogBinding
import co.solvaza.printer.extension.safeNavigate
import co.solvaza.printer.extension.setupBanner
import co.solvaza.printer.extension.setupPremiumBanner
import co.solvaza.printer.extension.showInterAds
import co.solvaza.printer.features.driveprinter.DrivePrinterActivity
import co.solvaza.printer.features.emailprinter.EmailPrinterActivity
import co.solvaza.printer.features.emailprinter.EmailSelectionBottomSheet
import co.solvaza.printer.features.home.DropdownPrinterDialog
import co.solvaza.printer.features.home.PrinterFeatureAdapter
import co.solvaza.printer.features.printshare.utils.getSavedStateValue
import co.solvaza.printer.features.printshare.utils.getToolbarLayout
import co.solvaza.printer.features.printshare.utils.printPickedUri
import co.solvaza.printer.features.printshare.utils.removeSavedStateValue
import co.solvaza.printer.features.printshare.utils.setupToolbar
import co.solvaza.printer.features.printshare.utils.showPremiumBanner
import co.solvaza.printer.features.scanprinter.ScanPrinterViewModel
import co.solvaza.printer.features.webpageprinter.WebpagePrinterActivity
import co.solvaza.printer.model.CustomTypefaceSpan
import co.solvaza.printer.model.findSupporter
import co.solvaza.printer.model.getAllSupportedMimeTypeFile
import co.solvaza.printer.utils.DriveServiceHelper
import co.solvaza.printer.utils.KeyUtils
import co.solvaza.printer.utils.PrintUtils
import co.solvaza.printer.utils.SHOW_INTER_ADS_TIME_INTERVAL
import co.solvaza.printer.utils.ToastType
import co.solvaza.printer.utils.Utils
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.ads.AdView
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.gson.Gson
import com.hp.mss.hpprint.model.ImagePrintItem
import com.hp.mss.hpprint.model.PDFPrintItem
import com.hp.mss.hpprint.model.PrintItem
import com.hp.mss.hpprint.model.PrintJobData
import com.hp.mss.hpprint.model.asset.ImageAsset
import com.hp.mss.hpprint.model.asset.PDFAsset
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import org.koin.android.ext.android.inject
import java.io.File
import java.io.FileNotFoundException
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlin.concurrent.schedule
import unnamed.AddPrinterTrackEvent
import unnamed.AppLog
import unnamed.AppPrefs
import unnamed.CheckExistedPrinterEvent
import unnamed.DisposableBag
import unnamed.EmailTrackEvent
import unnamed.FileConverterRegistry
import unnamed.PdfFile
import unnamed.PrintEvent
import unnamed.PrintJobManager
import unnamed.PrinterInsertedEvent
import unnamed.PrinterListEvent
import unnamed.RemoteConfigHolder
import unnamed.ThreadScheduler
import unnamed.WebpageTrackEvent
import unnamed.copyUriToFile
import unnamed.setSafeOnclickListener
import unnamed.showToast

/**
 * Printer data arrives as one-shot Event wrappers through LiveData observers. Ads and printing are
 * reached through injected managers and PrintJobManager.
 */
class HomeFragment2 : BaseFragment<FragmentHomeBinding>(FragmentHomeBinding::class.java) {
    companion object {
        const val MIME_TYPE_IMAGE = "image/*"
        const val MIME_TYPE_PDF_DOC = "application/*"
        const val MIME_TYPE_ALL = "*/*"
    }

    /**
     * Bundle key under which selectedPrintFeature is saved as its enum name. onViewStateRestored
     * reads it back with valueOf.
     */
    private val saveStateSelectedPrintFeature = "SAVE_STATE_SELECTED_PRINT_FEATURE"
    override val viewModel: HomeViewModel2 by inject()
    private val adsManager: MultiAdsManager by inject()
    private val scanPrinterViewModel: ScanPrinterViewModel by inject()
    /**
     * Starts as a bare file name; setupView turns it into an absolute path inside filesDir.
     * initPdfHasPass writes the copied PDF to that path and prints from it.
     */
    private var outPDF = "data.pdf"
    private val pref: AppPrefs by inject()

    /**
     * Built by createPrintJobData right before PrintJobManager.start. It is set to null when
     * building an image job throws.
     */
    private var printJobData: PrintJobData? = null
    /**
     * Holds the progress dialog that carries a banner ad. dismissDialogSafely dismisses it and
     * clears it only while the fragment is attached.
     */
    private var mMaterialDialog: MaterialDialog? = null
    /**
     * Written by pickContent before the picker opens and read by print() and createPrintJobData
     * after the result comes back. It is saved across recreation so the picked file is still
     * handled as the right feature.
     */
    private var selectedPrintFeature = PrintFeatureType.PRINT_DOC
    private val billingClientManager: BillingClientManager by inject()
    /**
     * Stays null until createDriveFile finds a signed-in account. print() uses its presence to
     * upload at once instead of showing the Drive dialog again.
     */
    private var mDriveServiceHelper: DriveServiceHelper? = null
    private var isPurchase = false
    /**
     * Remembered by onAddingPrinter so that a CheckExistedPrinterEvent saying the printer is new
     * can insert that same printer.
     */
    private var addingPrinter: Printer? = null
    private var openDocumentLauncher: ActivityResultLauncher<Intent>? = null
    private var googleSignInLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set from the picker result. initPdfHasPass replaces it with a file URI of the local copy, so
     * later printing reads the copy rather than the original document.
     */
    var userPickedUri: Uri? = null
    /**
     * Runs after sign-in and scope authorization succeed; checkSignInAccount invokes it once and
     * then clears it. Callers assign it before calling requestSignIn.
     */
    private var callbackAfterSignIn: (() -> Unit)? = null
    private var callbackAfterSignInFailed: (() -> Unit)? = null
    /**
     * Launches the Google consent screen when an authorization result needs a resolution. Its
     * result goes back through checkSignInAccount.
     */
    var resultAuthorization: ActivityResultLauncher<IntentSenderRequest>? = null

    /**
     * One dialog instance lives for the whole fragment and starts with no data;
     * handleOnLoadAllPrinter fills it. A choice is written to viewModel.selectedPrinter, whose
     * observer in setupView updates the header and hands the printer back to this dialog.
     */
    private var dropDownPrinterDialog: DropdownPrinterDialog = DropdownPrinterDialog(
        currentPrinter = null,
        data = emptyList()
    ) { selectedPrinter -> viewModel.selectedPrinter.value = selectedPrinter }

    /**
     * Created lazily on first use, which is in setupView. Each feature type goes to its click
     * handler; PRINT_ALL_DOCUMENT and EDITOR are matched but do nothing here.
     */
    private val featureAdapter: PrinterFeatureAdapter by lazy {
        PrinterFeatureAdapter { printerFeature ->
            when (printerFeature.featureType) {
                PrintFeatureType.PRINT_DOC -> onPrintDocFeatureClicked(printerFeature)
                PrintFeatureType.PRINT_IMAGE -> onPrintImageFeatureClicked(printerFeature)
                PrintFeatureType.PRINT_CLOUD -> onPrintDriveFeatureClicked()
                PrintFeatureType.PRINT_WEBPAGE -> onPrintWebPageFeatureClicked()
                PrintFeatureType.PRINT_EMAIL -> onEmailFeatureClicked()
                PrintFeatureType.SCAN_CAMERA -> onCamScanFeatureClicked()
                PrintFeatureType.GALLERY -> onPrintableFeatureClicked()
                PrintFeatureType.CALENDAR -> onCalendarFeatureClicked()
                PrintFeatureType.INTRUDER_REPORT -> onGuideFeatureClicked()
                PrintFeatureType.PRINT_ALL_DOCUMENT -> {}
                PrintFeatureType.EDITOR -> {}
                PrintFeatureType.PRINT_SHARE -> {
                    onPrintShareFeatureClicked()
                }
            }
        }
    }

    /**
     * Set while a network reachability check is running so that onResume and
     * handleOnLoadAllPrinter do not start a second one. It is cleared when the discovery observer
     * receives a result.
     */
    private var isCheckPrinter: Boolean = false
    /**
     * timer is the pending 5-second stop task and findTimer is the Timer thread it runs on; both
     * are cancelled before a new check schedules its own.
     */
    private var timer: TimerTask? = null
    private var findTimer: Timer? = null

    /**
     * Reads the last signed-in account and asks whether it already has the Drive file scope. If it
     * does, the pending callback runs now; if not, requestAuthorization is tried first and the
     * callback runs after access is granted. Either way the callback is nulled after use, so it
     * runs at most once per assignment. Nothing happens when the fragment has no activity.
     */
    private fun checkSignInAccount() {
        activity?.let {
            val doesUserGrantScopePermission =
                GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(it), Scope("https://www.googleapis.com/auth/drive.file"))
            if (!doesUserGrantScopePermission) {
                requestAuthorization(GoogleSignIn.getLastSignedInAccount(it)) {
                    callbackAfterSignIn?.invoke()
                    callbackAfterSignIn = null
                }
            } else {
                callbackAfterSignIn?.invoke()
                callbackAfterSignIn = null
            }
        }
    }

    /**
     * Returns null without an activity; otherwise it returns a built dialog that the caller still
     * has to show.
     */
    private fun createAnimationDialog(activity: Activity?) = activity?.let { act ->
        val inflater = act.layoutInflater
        val dialogBinding = LottieAnimDialogBinding.inflate(inflater).apply {
            // The container is emptied first so that exactly one freshly configured banner sits in
            // each dialog.
            adContainer.removeAllViews()
            val adView = AdView(act).apply {
                this.setupBanner(
                    this@HomeFragment2,
                    adsManager,
                    billingClientManager,
                    ScreenType.CONVERT_POPUP
                )
            }
            adContainer.addView(adView)
        }
        MaterialDialog.Builder(act).customView(dialogBinding.root, false).build().apply {
            // Makes the dialog span the screen width while keeping its content height.
            this.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Returns an unshown builder so that print() can attach its own positive and negative handlers
     * before calling show().
     */
    private fun createCustomDialog(activity: Activity?) = activity?.let { act ->
        MaterialDialog.Builder(act).title(R.string.google_driver)
            .content(R.string.google_driver_content).positiveText(android.R.string.ok)
            .negativeText(android.R.string.cancel)
    }

    /**
     * Builds a Drive client whose OAuth2 credential asks only for the DRIVE_FILE scope and uses
     * the last signed-in account. It then starts the upload. Without a signed-in account or
     * activity nothing happens and mDriveServiceHelper stays as it was.
     */
    fun createDriveFile() {
        context?.let {
            val credential = GoogleAccountCredential.usingOAuth2(
                it, setOf(DriveScopes.DRIVE_FILE)
            )
            activity?.let { act -> GoogleSignIn.getLastSignedInAccount(act) }?.account?.let { ac ->
                credential.selectedAccount = ac
                val googleDriveService = Drive.Builder(
                    AndroidHttp.newCompatibleTransport(),
                    GsonFactory(),
                    credential
                )
                    .setApplicationName(getString(R.string.app_name))
                    .build()
                mDriveServiceHelper = DriveServiceHelper(googleDriveService)
                createFileGoogleDrive()
            }
        }
    }

    /**
     * Shows the progress dialog and copies the picked URI into a local file named
     * "uploaded_document.pdf". It then asks the helper to create the Drive file, passing the
     * converter found for the file's MIME type. A failed task or any thrown exception shows an
     * error message and closes the dialog through onCreateFileGoogleDriveError.
     */
    private fun createFileGoogleDrive() {
        activity?.let { mActivity ->
            try {
                mMaterialDialog = createAnimationDialog(mActivity)
                mMaterialDialog?.show()
                mDriveServiceHelper?.let { driveServiceHelper ->
                    userPickedUri?.let { uri ->
                        val mimeType = Utils.getMimeType(mActivity, uri)
                        // The converter registered for this MIME type, or null when no converter
                        // supports it.
                        val extension = mimeType?.let { FileConverterRegistry.getAll().findSupporter(it) }
                        val uploadFile: File? = userPickedUri?.let {
                            copyUriToFile(it, mActivity, "uploaded_document.pdf")
                        }
                        driveServiceHelper.createFile(
                            uploadFile,
                            extension,
                            mimeType
                        )?.addOnSuccessListener {
                            closeStreamOnComplete(uploadFile, driveServiceHelper, mActivity)
                        }?.addOnFailureListener {
                            onCreateFileGoogleDriveError()
                        }
                    }
                }
            } catch (e: Exception) {
                onCreateFileGoogleDriveError()
                e.fillInStackTrace()
            }
        }
    }

    private fun closeStreamOnComplete(
        uploadFile: File?,
        mDriveServiceHelper: DriveServiceHelper?,
        mActivity: Activity
    ) {
    }

    /**
     * Builds an A4 image job with zero margins, fitted to the page. Any failure, including a null
     * bitmap, is caught and clears printJobData.
     */
    private fun createImagePrintJob() {
        val margins = PrintAttributes.Margins(0, 0, 0, 0)
        val scaleType: PrintItem.ScaleType = PrintItem.ScaleType.FIT
        try {
            var userSelectedBitmap: Bitmap? = MediaStore.Images.Media.getBitmap(
                activity?.contentResolver,
                userPickedUri
            )
            var width = userSelectedBitmap!!.width
            var height = userSelectedBitmap.height
            // The bitmap is halved once, not repeatedly: a 4000×3000 photo (12,000,000 pixels,
            // above 5000) becomes 2000×1500 with filtering on.
            if (width * height > 5000) {
                width /= 2
                height /= 2
                userSelectedBitmap = Bitmap.createScaledBitmap(userSelectedBitmap, width, height, true)
            }

            val mContext: Resources?
            val metrics: DisplayMetrics?
            mContext = activity?.resources
            metrics = mContext?.displayMetrics
            val widthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, width.toFloat(), metrics)
            val heightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, height.toFloat(), metrics)
            // The asset takes the possibly reduced bitmap together with the sizes converted
            // through the display metrics.
            val imageAsset = ImageAsset(
                userSelectedBitmap,
                ImageAsset.MeasurementUnits.INCHES,
                widthPx,
                heightPx
            )
            // The item is sized for ISO A4, uses the zero margins and FIT scale set above, and is
            // wrapped into the job data tied to the current activity.
            val printItem: ImagePrintItem = ImagePrintItem(PrintAttributes.MediaSize.ISO_A4, margins, scaleType, imageAsset)
            printJobData = PrintJobData(activity, printItem)
        } catch (e: Exception) {
            printJobData = null
            e.printStackTrace()
        }
    }

    /**
     * Shows the prompt at once and returns it, or null without an activity. viewModel.passwordPdf
     * doubles as a button marker: the positive button writes "1" and the negative button writes
     * "0". The input callback acts only while the marker reads "1".
     */
    private fun createInputPasswordDialog(activity: Activity?, @StringRes titleRes: Int, @StringRes contentRes: Int) = activity?.let { act ->
        MaterialDialog.Builder(act)
            .inputType(
                128
            ).input(getString(R.string.pdf_pass), "") { dialog, password ->
                if (viewModel.passwordPdf == "1") {
                    // The typed text replaces the marker. A non-empty password retries loading
                    // through initPdfHasPass; an empty one only shows the locked-PDF toast.
                    viewModel.passwordPdf = password?.toString()
                    if (!TextUtils.isEmpty(viewModel.passwordPdf)) {
                        initPdfHasPass()
                    } else {
                        Toast.makeText(
                            activity, R.string.pdf_has_lock,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            .title(titleRes)
            .content(contentRes)
            .positiveText(android.R.string.ok)
            .negativeText(android.R.string.cancel)
            .onPositive { dialog, which ->
                viewModel.passwordPdf = "1"
                dialog.dismiss()
            }
            .onNegative { dialog, which ->
                viewModel.passwordPdf = "0"
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Wraps the picked URI as an A4 PDF item with no margins, centered on the page.
     * PrintJobManager.reset() runs after the new job data exists and before startPrint hands it to
     * PrintJobManager.start.
     */
    private fun createPDFPrintJob() {

        val margins = PrintAttributes.Margins(0, 0, 0, 0)
        val scaleType: PrintItem.ScaleType = PrintItem.ScaleType.CENTER
        val pdfAsset: PDFAsset = PDFAsset(userPickedUri, false)
        val printItem: PDFPrintItem = PDFPrintItem(PrintAttributes.MediaSize.ISO_A4, margins, scaleType, pdfAsset)
        printJobData = PrintJobData(activity, printItem)
        printJobData?.a(printItem)

        PrintJobManager.reset()
    }

    /**
     * Only the image and document features build fresh job data. Any other feature leaves
     * printJobData as it was, so startPrint may reuse an earlier job or pass null.
     */
    private fun createPrintJobData() {
        when (selectedPrintFeature) {
            PrintFeatureType.PRINT_IMAGE -> createImagePrintJob()

            PrintFeatureType.PRINT_DOC -> createPDFPrintJob()
            else -> Unit
        }

        printJobData?.i(UUID.randomUUID().toString())
    }

    fun dismissDialogSafely() {
        // Outside those conditions the reference is kept, so a later call made while the fragment
        // is attached can still dismiss it.
        if (isAdded && !isDetached && activity != null) {
            mMaterialDialog?.dismiss()
            mMaterialDialog = null
        }
    }

    @Throws(FileNotFoundException::class)
    private fun doPhotoPrint() {
        activity?.let {
            val photoPrinter: PrintHelper = PrintHelper(it)
            photoPrinter.scaleMode = PrintHelper.SCALE_MODE_FIT
            val jobName: String = UUID.randomUUID().toString()
            photoPrinter.printBitmap(jobName, userPickedUri!!)
        }
    }

    /**
     * Serves both the insertPrinter and the checkExistedPrinter LiveData, as wired in
     * setupObservers. It proceeds only when getContentIfNotHandled returns content.
     */
    fun handleOnAddingPrinter(event: Event<PrintEvent>) {
        event.getContentIfNotHandled()?.let { printEvent ->
            when (printEvent) {
                is PrinterInsertedEvent -> {
                    viewModel.getAllPrinter()
                    // onCreate reads this flag; once it is true the home screen no longer
                    // redirects to the scan screen.
                    pref.setBoolean("PREF_EXIST_PRINTER", true)
                }

                is CheckExistedPrinterEvent -> {
                    // A printer already stored only gets a toast. A new one is inserted from
                    // addingPrinter, and the observer of viewModel.insertPrinter also routes into
                    // this method.
                    if (printEvent.isExisted()) {
                        context?.let {
                            it.showToast(
                                R.string.printer_added,
                                ToastType.SUCCESS,
                                1
                            )
                        }
                    } else {
                        addingPrinter?.let { viewModel.insertPrinter(it) }
                        context?.let {
                            it.showToast(
                                R.string.printer_ready,
                                ToastType.SUCCESS,
                                1
                            )
                        }
                    }
                }

                is PrintEvent.ErrorEvent -> {
                    AppLog.info(getString(printEvent.messageRes()))
                }

                else -> {
                    // Do nothing
                }
            }
        }
    }

    /**
     * Each printer list fills the dropdown, selects the first printer (null for an empty list) and
     * logs the list. The first non-empty list, while no check is running, starts the reachability
     * check and records that the screen was opened.
     */
    fun handleOnLoadAllPrinter(event: Event<PrintEvent>) {
        event.getContentIfNotHandled()?.let { printEvent ->
            when (printEvent) {
                is PrinterListEvent -> {
                    dropDownPrinterDialog.setData(printEvent.list())
                    // Each reload resets the selection to the first printer. A later discovery
                    // result may then move it back to the printer with the previously selected IP
                    // address.
                    viewModel.selectedPrinter.value = printEvent.list().firstOrNull()
                    viewModel.logHomeScreenPrinterEvent(printEvent.list())
                    if (printEvent.list().isNotEmpty() && !isCheckPrinter) {
                        startCheckExists()
                        markOpenedFirstTime()
                    }
                    viewbinding?.apply {
                        // Exactly one of the two is visible: the empty-state view for no printers,
                        // otherwise the current-printer header.
                        emptyPrinter.isVisible = printEvent.list().isEmpty()
                        layoutCurrentPrinter.root.isVisible = printEvent.list().isNotEmpty()
                    }
                }

                is PrintEvent.ErrorEvent -> {
                    AppLog.info(getString(printEvent.messageRes()))
                }
                else -> {
                    // Do nothing
                }
            }
        }
    }

    /**
     * Loads the picked PDF with the password held in viewModel.passwordPdf, closing the input
     * stream in finally before the result is used. An encrypted document is copied to outPDF and
     * printed from there. An unencrypted result or any exception, such as a wrong password,
     * reopens the password prompt, so the user is asked again until they cancel.
     */
    private fun initPdfHasPass() {
        try {
            val pdfStream = activity?.contentResolver?.openInputStream(
                userPickedUri!!
            )
            val document = try {
                PdfFile.loadWithPassword(pdfStream, viewModel.passwordPdf)
            } finally {
                pdfStream?.close()
            }
            if (document.isEncrypted) {
                mMaterialDialog = createAnimationDialog(activity)
                mMaterialDialog?.show()
                // The copy finishes asynchronously; both listeners close the document and dismiss
                // the progress dialog themselves.
                DriveServiceHelper().copy(document, File(outPDF))
                    ?.addOnSuccessListener {
                        document.close()
                        // Later printing and retries use the local copy in filesDir instead of the
                        // original URI.
                        userPickedUri = Uri.fromFile(File(outPDF))
                        dismissDialogSafely()
                        userPickedUri?.let {
                            viewModel.onRating(requireActivity())
                            PrintUtils.printPdfFile(requireContext(), it) {
                                startPrint()
                            }
                        }
                    }
                    ?.addOnFailureListener {
                        document.close()
                        Toast.makeText(activity, R.string.pdf_has_lock, Toast.LENGTH_SHORT).show()
                        dismissDialogSafely()
                    }
            } else {
                document.close()
                createInputPasswordDialog(
                    activity, R.string.pdf_pass_title, R.string.
                    pdf_pass_content
                )
            }
        } catch (e: Exception) {
            e.fillInStackTrace()
            createInputPasswordDialog(
                activity, R.string.pdf_pass_title, R.string.
                pdf_pass_content
            )
        }
    }

    /**
     * When the remote config pair's second value is "YES" and billing reports no retry enabled,
     * the premium banner is shown and the printer is not added. Otherwise the printer is checked
     * for duplicates directly if the device has a default print service or its plugin is
     * installed. If neither is true, the add-plugin screen opens with the printer as JSON.
     */
    private fun onAddingPrinter(printer: Printer) {
        if (RemoteConfigHolder.get().second == "YES" && !billingClientManager.isRetryEnabled()) {
            showPremiumBanner(requireContext())
            return
        }
        RxBus.post(SHOW_INTER_ADS_TIME_INTERVAL("add_printer_select"))
        EventManager.track(AddPrinterTrackEvent())
        this.addingPrinter = printer
        val isInstalledPlugin = Utils.checkInstalledPlugin(listOf(printer))
        viewModel.logDeviceSelectedEvent(listOf(printer.name.orEmpty()), if (isInstalledPlugin) "success" else "fail")
        if (Utils.isSupportDefaultPrintService()) {
            viewModel.checkExistedPrinter(printer)
        } else if (isInstalledPlugin) {
            viewModel.checkExistedPrinter(printer)
        } else {
            safeNavigate(
                R.id.action_homeFragment_to_addPluginFragment,
                bundleOf("PRINTER_DATA" to Gson().toJson(printer))
            )
        }
    }

    fun onCalendarFeatureClicked() {
        viewModel.logHomeScreenFeatureEvent(FeatureName.CALENDAR)
        viewModel.setFeatureEvent(PrintButton.CALENDAR)
        this.showInterAds(
            adsManager, InterAdsEvent.HOME_CALENDAR_BUTTON_CLICK, false,
            onClosed = {
            },
        )
    }

    /**
     * Logs the tap and records the feature first; the camera scan screen opens only after the
     * interstitial closes, flagged as coming from home.
     */
    fun onCamScanFeatureClicked() {
        viewModel.logHomeScreenFeatureEvent(FeatureName.CAM_SCAN)
        viewModel.setFeatureEvent(PrintButton.CAMERA_SCAN)
        this.showInterAds(
            adsManager, InterAdsEvent.HOME_SCAN_BUTTON, false,
            onClosed = {
                safeNavigate(
                    R.id.action_homeFragment_to_camScanFragment,
                    bundleOf("IS_FROM_HOME" to true)
                )
            },
        )
    }

    fun onCreateFileGoogleDriveError() {
        getString(R.string.error).showMessage(false)
        dismissDialogSafely()
    }

    /**
     * The tracking event is sent as soon as showInterAds returns, while the email choice sheet
     * waits for the ad to close.
     */
    fun onEmailFeatureClicked() {
        this.showInterAds(
            adsManager, InterAdsEvent.HOME_PRINT_EMAIL_BUTTON, false,
            onClosed = {
                processPrintEmailFeature()
            },
        )
        EventManager.track(EmailTrackEvent())
    }

    fun onGuideFeatureClicked() {
        viewModel.logHomeScreenFeatureEvent(FeatureName.SETUP_GUIDE)
        this.showInterAds(
            adsManager,
            InterAdsEvent.HOME_HELP_CENTER_BUTTON,
            false,
            onClosed = {
                safeNavigate(R.id.action_homeFragment_to_helpCenterFragment)
            },
        )
    }

    /**
     * Logging happens before the ad; the file picker opens from the ad's close callback with the
     * tapped feature type.
     */
    fun onPrintDocFeatureClicked(printerFeature: PrinterFeature) {
        viewModel.logPrintDocEvent()
        viewModel.logHomeScreenFeatureEvent(FeatureName.PRINT_DOC)
        viewModel.setFeatureEvent(PrintButton.PRINT_DOCUMENT)
        this.showInterAds(
            adsManager, InterAdsEvent.HOME_PRINT_DOC_BUTTON, false,
            onClosed = {
                pickContent(printerFeature.featureType)
            },
        )
    }

    /**
     * setFeatureEvent runs right after showInterAds returns, without waiting for the ad; the Drive
     * screen starts only once the ad is closed.
     */
    fun onPrintDriveFeatureClicked() {
        viewModel.logHomeScreenFeatureEvent(FeatureName.PRINT_DRIVE)
        this.showInterAds(
            adsManager, InterAdsEvent.HOME_PRINT_CLOUD_BUTTON, false,
            onClosed = {
                DrivePrinterActivity.start(activity)
            },
        )
        viewModel.setFeatureEvent(PrintButton.PRINT_DRIVE)
    }

    fun onPrintImageFeatureClicked(printerFeature: PrinterFeature) {
        viewModel.logPrintPhotoEvent()
        viewModel.logHomeScreenFeatureEvent(FeatureName.PRINT_PHOTO)
        viewModel.setFeatureEvent(PrintButton.PRINT_PHOTO)
        this.showInterAds(
            adsManager, InterAdsEvent.HOME_PRINT_PHOTO_BUTTON, false,
            onClosed = {
                pickContent(printerFeature.featureType)
            },
        )
    }

    /**
     * The feature status flag and the first-open mark are written as soon as showInterAds returns.
     * Sign-in and the feature event wait until the ad is closed.
     */
    fun onPrintShareFeatureClicked() {
        this.showInterAds(
            adsManager,
            InterAdsEvent.HOME_PRINT_PRINT_SHARE_BUTTON,
            false,
            onClosed = {
                callbackAfterSignIn = {
                }
                callbackAfterSignInFailed = {
                }

                requestSignIn()
                viewModel.setFeatureEvent(PrintButton.PRINT_SHARE)
            }
        )
        featureAdapter.setStatusFeature(PrintFeatureType.PRINT_SHARE, true)
        viewModel.markOpenedFirstTimePrintShare()
        viewModel.logHomeScreenFeatureEvent(FeatureName.PRINT_SHARE)
    }

    fun onPrintWebPageFeatureClicked() {
        this.showInterAds(
            adsManager, InterAdsEvent.HOME_PRINT_WEBPAGE_BUTTON, false,
            onClosed = {
                processPrintWebpageFeature()
            },
        )
        EventManager.track(WebpageTrackEvent())
    }

    fun onPrintableFeatureClicked() {
        this.showInterAds(
            adsManager, InterAdsEvent.HOME_GALLERY_BUTTON, false,
            onClosed = {
                safeNavigate(
                    R.id.action_homeFragment_to_templateFragment,
                    bundleOf("IS_FROM_HOME" to true)
                )
            },
        )
        viewModel.setFeatureEvent(PrintButton.GALLERY)
        viewModel.logGalleryPrintButtonEvent()
        viewModel.logHomeScreenFeatureEvent(FeatureName.GALLERY)
    }

    private fun pickContent(selectedPrintFeature: PrintFeatureType) {
        // Sets the app-wide ignoreOpenAppAds flag before another app is opened to pick a file.
        App.instance.ignoreOpenAppAds.set(true)
        val mimeType = when (selectedPrintFeature) {
            PrintFeatureType.PRINT_IMAGE -> MIME_TYPE_IMAGE
            PrintFeatureType.PRINT_DOC -> MIME_TYPE_PDF_DOC
            else -> MIME_TYPE_ALL
        }
        var intent: Intent? = null
        // Up to Android 10 (Q) the generic GET_CONTENT picker is used. Newer versions use
        // OPEN_DOCUMENT restricted to openable items.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            intent = Intent(Intent.ACTION_GET_CONTENT)
        } else {
            intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
        }
        intent.type = mimeType

        if (mimeType == MIME_TYPE_PDF_DOC) {
            val mimeTypes = mutableListOf<String>(
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/msword",
                "application/pdf",
                "text/comma-separated-values",
            ).apply {
                val convertMimeTypes = FileConverterRegistry.getAll().getAllSupportedMimeTypeFile()
                addAll(convertMimeTypes)
            }
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            intent.type = "*/*"
        }
        intent.apply {
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        }
        // Stored before launching so that print() knows how to treat the result. When the launcher
        // is null, as it is after onDestroyView, no picker opens.
        this.selectedPrintFeature = selectedPrintFeature
        openDocumentLauncher?.launch(intent)
    }

    /**
     * Returns at once without an activity, and anything thrown on the way is caught at the end.
     * Images go to print preview when available, otherwise straight to printing. Documents with a
     * converter take the Drive upload path, PDFs are checked for encryption first, and other
     * document types only get a "not supported" toast. Every other feature goes straight to
     * startPrint.
     */
    fun print() {
        val activity = activity ?: return
        try {
            when (selectedPrintFeature) {
                PrintFeatureType.PRINT_IMAGE -> {
                    userPickedUri?.let { uri ->
                        viewModel.onRating(requireActivity())
                        if (Utils.canShowPrintPreview()) {
                            context?.let {
                                PrintUtils.startPrintPreview(it, uri.toString(), type = PrintFrom.PHOTO)
                            }
                        } else {
                            PrintUtils.printImageByUri(uri, requireContext()) {
                                startPrint()
                            }
                        }
                    }
                }

                // A null MIME type skips the document branch entirely, with no message.
                PrintFeatureType.PRINT_DOC -> {
                    val type = Utils.getMimeType(activity, userPickedUri)
                    type?.let {
                        val extension =
                            FileConverterRegistry.getAll().findSupporter(it)
                        // A converter exists for this type, so the file goes through Google Drive.
                        // A signed-in account with a non-null Account uploads at once if the Drive
                        // helper exists; otherwise the Drive dialog asks first and creates the
                        // helper after sign-in.
                        if (extension != null) {
                            GoogleSignIn.getLastSignedInAccount(activity)?.let { googleSignIn ->
                                if ((googleSignIn.account != null)) {
                                    mDriveServiceHelper?.let {
                                        createFileGoogleDrive()
                                    } ?: run {
                                        createCustomDialog(activity)?.onPositive { dialog, _ ->
                                            callbackAfterSignIn = {
                                                createDriveFile()
                                            }
                                            callbackAfterSignInFailed = {
                                            }
                                            requestSignIn()
                                            dialog.dismiss()
                                        }?.onNegative { dialog, _ ->
                                            dialog.dismiss()
                                        }?.show()
                                    }
                                    // This return leaves print() itself, because let is inline, so
                                    // the fallback dialog below is not shown as well.
                                    return
                                }
                            }
                            // Reached when there is no signed-in account or it has no Account
                            // object. Confirming stores createDriveFile as the after-sign-in
                            // action and starts sign-in.
                            createCustomDialog(activity)?.onPositive { dialog, _ ->
                                callbackAfterSignIn = {
                                    createDriveFile()
                                }
                                callbackAfterSignInFailed = {
                                }
                                requestSignIn()
                                dialog.dismiss()
                            }?.onNegative { dialog, _ ->
                                dialog.dismiss()
                            }?.show()
                        } else {
                            if (type.contains("pdf")) {
                                var stream: java.io.InputStream? = null
                                try {
                                    stream = activity.contentResolver.openInputStream(
                                        userPickedUri!!
                                    )
                                    // Loading without a password either succeeds or throws
                                    // InvalidPasswordException, which is caught below and opens
                                    // the password prompt.
                                    val document = PdfFile.load(stream)
                                    if (!document.isEncrypted) {
                                        userPickedUri?.let {
                                            viewModel.onRating(requireActivity())
                                            if (Utils.canShowPrintPreview()) {
                                                context?.let { ctx ->
                                                    PrintUtils.startPrintPreview(
                                                        ctx,
                                                        uri = it.toString(),
                                                        type = PrintFrom.DOCUMENT
                                                    )
                                                }
                                            } else {
                                                PrintUtils.printPdfFile(requireContext(), it) {
                                                    startPrint()
                                                }
                                            }
                                        }
                                    } else {
                                        // The prompt is shown together with the locked-PDF toast.
                                        // Confirming it leads to initPdfHasPass with the typed
                                        // password.
                                        createInputPasswordDialog(
                                            activity,
                                            R.string.pdf_pass_title,
                                            R.string.pdf_pass_content,
                                        )
                                        Toast.makeText(
                                            activity,
                                            R.string.pdf_has_lock,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                    document.close()
                                    stream?.close()
                                } catch (iP: InvalidPasswordException) {
                                    createInputPasswordDialog(
                                        activity,
                                        R.string.pdf_pass_title,
                                        R.string.pdf_pass_content,
                                    )
                                    Toast.makeText(
                                        activity,
                                        R.string.pdf_has_lock,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    Toast.makeText(
                                        activity,
                                        getString(R.string.no_support),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } finally {
                                    stream?.close()
                                }
                            } else {
                                Toast.makeText(
                                    activity,
                                    getString(R.string.no_support),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }

                else -> {
                    viewModel.onRating(requireActivity())
                    startPrint()
                }
            }
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    private fun processPrintEmailFeature() {
        viewModel.logHomeScreenFeatureEvent(FeatureName.PRINT_EMAIL)
        val emailSelectionBottomSheet = EmailSelectionBottomSheet(
            viewModel.listOfEmailSelection,
            onSelectEmail = { selected ->
                activity?.let {
                    EmailPrinterActivity.start(it, selected.url)
                }
            }
        )
        // showNow commits at once, so a second quick tap finds the tagged sheet and does not add
        // another; it is also skipped while the fragment is hidden or detached.
        if (isAdded && isVisible && childFragmentManager.findFragmentByTag("EmailSelectionBottomSheet") == null) {
            emailSelectionBottomSheet.showNow(childFragmentManager, "EmailSelectionBottomSheet")
        }
    }

    private fun processPrintWebpageFeature() {
        viewModel.logHomeScreenFeatureEvent(FeatureName.PRINT_WEBPAGE)
        WebpagePrinterActivity.start(activity)
        viewModel.setFeatureEvent(PrintButton.PRINT_WEBPAGE)
    }

    /**
     * AndroidX requires result launchers to be registered before the fragment starts; this is
     * called from setupView, and onDestroyView nulls the references.
     */
    private fun registerForActivityResult() {
        openDocumentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // A cancelled or empty pick changes nothing; a URI is stored and handed to
                    // printPickedUri, which is given print() as its continuation.
                    userPickedUri = result.data?.data
                    userPickedUri?.let {
                        activity?.printPickedUri(it) {
                            print()
                        }
                    }
                }
            }


        // After the sign-in screen, success goes on to the scope check in checkSignInAccount and
        // anything else runs the failure callback.
        googleSignInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                checkSignInAccount()
            } else {
                callbackAfterSignInFailed?.invoke()
            }
        }

        // Result of the consent screen started by requestAuthorization. Success re-runs the scope
        // check so the pending callback can run; refusal runs the failure callback once and clears
        // it.
        resultAuthorization = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(),
            ActivityResultCallback { result ->
                try {
                    if (result.resultCode == Activity.RESULT_OK) {
                        checkSignInAccount()
                    } else {
                        callbackAfterSignInFailed?.invoke()
                        callbackAfterSignInFailed = null
                    }
                } catch (e: Exception) {
                    AppLog.error("Exception resultAuthorization = ${e.message}")
                }
            })
    }

    /**
     * Does nothing when the activity, the account or its Account object is missing. It asks for
     * the Drive file scope. If consent is still needed, the pending intent goes to
     * resultAuthorization; otherwise onAuthorized runs directly.
     */
    private fun requestAuthorization(account: GoogleSignInAccount?, onAuthorized: () -> Unit) {
        val activity = activity
        if (activity != null && account != null) {
            account.account?.let {
                val authorizationRequest: AuthorizationRequest =
                    AuthorizationRequest.builder()
                        .setRequestedScopes(listOf(Scope("https://www.googleapis.com/auth/drive.file")))
                        .setAccount(it)
                        .build()
                Identity.getAuthorizationClient(activity)
                    .authorize(authorizationRequest)
                    .addOnSuccessListener { authorizationResult ->
                        if (authorizationResult.hasResolution()) {
                            // The user still has to grant access
                            authorizationResult.pendingIntent?.let { pendingIntent ->
                                resultAuthorization?.launch(
                                    IntentSenderRequest.Builder(pendingIntent.intentSender).build()
                                )
                            }
                        } else {
                            onAuthorized.invoke()
                        }
                    }
            }
        }
    }

    /**
     * An account already signed in skips the sign-in screen and goes straight to authorization,
     * followed by checkSignInAccount. Otherwise a sign-in intent asks for email, an ID token and
     * the Drive file scope, and its result arrives in googleSignInLauncher.
     */
    private fun requestSignIn() {
        activity?.let { act ->
            val account = GoogleSignIn.getLastSignedInAccount(act)
            if (account != null) {
                requestAuthorization(account) { checkSignInAccount() }
            } else {
                val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(KeyUtils.googleSignInKey)
                    .requestScopes(Scope(DriveScopes.DRIVE_FILE))
                    .build()

                val client = GoogleSignIn.getClient(act, signInOptions)

                googleSignInLauncher?.launch(client.signInIntent)
            }
        }
    }

    /**
     * Opens the add-printer screen marked as not the first scan, then posts the timed-interstitial
     * event and logs the button.
     */
    private fun searchPrinter() {
        safeNavigate(
            R.id.action_homeFragment_to_addFragment,
            bundleOf("IS_FIRST_SCANNING" to false)
        )
        RxBus.post(
            SHOW_INTER_ADS_TIME_INTERVAL("home_add_printer")
        )
        viewModel.logHomeScreenButtonEvent(ButtonName.ADD_PRINTER)
    }

    /**
     * Both printer-adding LiveData share handleOnAddingPrinter. A printer left in saved state
     * under "added_printer" is processed once and then removed, so the same printer is not added
     * again when the view is recreated.
     */
    private fun setupObservers() {
        viewModel.loadAllPrinter.observe(viewLifecycleOwner) { handleOnLoadAllPrinter(it) }
        billingClientManager.purchasesLiveData.observe(
            viewLifecycleOwner
        ) { purchases ->
            isPurchase = purchases.isNotEmpty()
        }
        viewModel.insertPrinter.observe(viewLifecycleOwner) { handleOnAddingPrinter(it) }
        viewModel.checkExistedPrinter.observe(viewLifecycleOwner) { handleOnAddingPrinter(it) }
        billingClientManager.premiumLiveData.observe(viewLifecycleOwner) { isPurchased ->
            validatePurchase(isPurchased)
        }
        getSavedStateValue<Printer>("added_printer")?.let { printer ->
            onAddingPrinter(printer)
            removeSavedStateValue<Printer>("added_printer")
        }
    }

    private fun setupTitleAndIconsForHome(viewBinding: LayoutToolbarBinding) {
        // Two fonts are applied: light over the whole title, then medium over the part that
        // matches R.string.printer.
        val robotoFontLight = ResourcesCompat.getFont(requireContext(), R.font.roboto_light)
        val robotoFontMedium = ResourcesCompat.getFont(requireContext(), R.font.roboto_medium)

        val sBuilder = SpannableStringBuilder(getString(R.string.smart_printer))
        val robotoSpan = CustomTypefaceSpan("", robotoFontLight)
        sBuilder.setSpan(robotoSpan, 0, getString(R.string.smart_printer).length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        val robotoSpanMedium = CustomTypefaceSpan("", robotoFontMedium)
        // The medium span covers the first occurrence of the printer text. With a title "Smart
        // Printer" and a printer text "Printer", it would cover indices 6 to 13.
        sBuilder.setSpan(
            robotoSpanMedium,
            sBuilder.toString().indexOf(getString(R.string.printer)),
            sBuilder.toString().indexOf(getString(R.string.printer)) + getString(R.string.printer).length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        viewBinding.tvHeader.text = sBuilder

        setupToolbar(
            title = sBuilder
        )
    }

    private fun showFileInfo(uri: Uri) {
        val cursor = activity?.contentResolver?.query(uri, null, null, null, null)!!
        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
        cursor.moveToFirst()
        Toast.makeText(
            getActivity(), "File ${cursor.getString(nameIndex)}(${
                java.lang.Long.toString(
                    cursor.getLong(
                        sizeIndex
                    )
                )
            })", Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Starts background network service discovery and schedules a stop after 5 seconds on a new
     * Timer thread, which cancels itself. Any earlier stop task and timer are cancelled first, so
     * only one stop is pending. Each discovery result marks every listed printer ready or not by
     * matching IP addresses and then refreshes the selection.
     */
    private fun startCheckExists() {
        isCheckPrinter = true
        scanPrinterViewModel.setBackground(true)
        scanPrinterViewModel.startNetworkServiceDiscovery()
        timer?.cancel()
        findTimer?.cancel()
        val newTimer = Timer("Find", false)
        findTimer = newTimer
        timer = newTimer.schedule(5_000L) {
            scanPrinterViewModel.stopServiceDiscovery(true)
            newTimer.cancel()
        }
        // The observer is bound to the fragment's own lifecycle, not the view's, so it would
        // outlive a view and pile up. Removing the old one first keeps a single observer per
        // check.
        scanPrinterViewModel.resolvePrinterServiceSuccess.removeObservers(this)
        scanPrinterViewModel.resolvePrinterServiceSuccess.observe(
            this
        ) { printerDeviceList ->
            with(dropDownPrinterDialog.getData()) {

                var isPrinterFound = false
                forEach { printer ->
                    val found = printerDeviceList.data().find { it.ipAddress == printer.ipAddress }
                    if (found != null) {
                        printer.setReady(true)
                    } else {
                        printer.setReady(false)
                    }
                    // Reassigning the selection to the same-IP instance pushes its new ready state
                    // to the header observer.
                    if (viewModel.selectedPrinter.value?.ipAddress == printer.ipAddress) {
                        viewModel.selectedPrinter.value = printer
                        isPrinterFound = true
                    }
                }
                // If no listed printer shares the selected IP address, including when nothing was
                // selected, the first listed printer is selected.
                if (!isPrinterFound) {
                    viewModel.selectedPrinter.value = dropDownPrinterDialog.getData().firstOrNull()
                }
                isCheckPrinter = false
            }
        }
    }

    /**
     * The order matters: job data is built first, then handed to PrintJobManager, then printed.
     * The fragment must be attached to an AppCompatActivity for the cast to succeed.
     */
    fun startPrint() {
        createPrintJobData()
        PrintJobManager.start(printJobData)
        PrintJobManager.print(activity as AppCompatActivity)
    }

    /**
     * Shows the toolbar with the styled title for premium users and hides it otherwise; it runs on
     * each premiumLiveData change.
     */
    fun validatePurchase(isPurchased: Boolean) {
        val binding = getToolbarLayout(activity)
        if (isPurchased) {
            binding.toolbar.isVisible = true
            setupTitleAndIconsForHome(binding)
        } else {
            binding.toolbar.isVisible = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No printer saved yet: go to the scan screen
        if (!pref.getBoolean("PREF_EXIST_PRINTER", false)) {
            safeNavigate(R.id.action_homeFragment_to_scanFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both launchers are registered again in setupView for the next view; until then
        // pickContent and requestSignIn find them null and launch nothing.
        openDocumentLauncher = null
        googleSignInLauncher = null
    }

    override fun onResume() {
        super.onResume()
        getAllPrinter()
        // On the first resume the dropdown is still empty, so that check is started from
        // handleOnLoadAllPrinter instead, once the list arrives.
        if (!isCheckPrinter && dropDownPrinterDialog.getData().isNotEmpty()) {
            startCheckExists()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved before the super call so that a picker result delivered after recreation is still
        // handled as the right feature.
        outState.putString(saveStateSelectedPrintFeature, selectedPrintFeature.name)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.getString(saveStateSelectedPrintFeature)?.let {
            // Restores the feature saved by onSaveInstanceState from its enum name.
            selectedPrintFeature = PrintFeatureType.valueOf(it)
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Launchers are registered before the observers and click handlers that may use them.
        registerForActivityResult()
        setupObservers()
        // Rxbus
        RxBus.apply {
            // One DisposableBag per viewUUID is created once and reused; every call of setupView
            // adds another PrintAllDocEvent subscription to it, observed on the main thread.
            if (tracking[viewUUID] == null) {
                tracking[viewUUID] = DisposableBag()
            }
            "Rxbus, New event listener: $viewUUID".log()
            tracking[viewUUID]?.add(
                publisher.ofType(PrintJobManager.PrintAllDocEvent::class.java).observeOn(ThreadScheduler.main()).subscribe {
                    viewModel.logPrintAllDocEvent()
                }
            )
        }
        // Taking only the name keeps the path stable: "data.pdf" becomes "<filesDir>/data.pdf",
        // and running this again on that path gives the same result.
        outPDF = "${context?.filesDir?.absolutePath}/${File(outPDF).name}"

        val animation: LayoutAnimationController = AnimationUtils.loadLayoutAnimation(
            requireContext(),
            R.anim.layout_animation_fall_down
        )
        // The print-share status flag is refreshed from the view model before the adapter is
        // attached.
        featureAdapter.setStatusFeature(PrintFeatureType.PRINT_SHARE, viewModel.getStatePrintShare())
        viewbinding?.apply {
            rvFeature.apply {
                adapter = featureAdapter
                itemAnimator = DefaultItemAnimator()
                layoutAnimation = animation
            }

            layoutCurrentPrinter.ivAdd.setSafeOnclickListener {
                searchPrinter()
            }
            btnSearchEmpty.setSafeOnclickListener {
                searchPrinter()
            }
            layoutPremiumBanner.setupPremiumBanner(billingClientManager, viewLifecycleOwner)
            viewModel.selectedPrinter.observe(viewLifecycleOwner) { selectedPrinter ->
                viewbinding?.apply {
                    this.layoutCurrentPrinter.apply {
                        tvPrinterName.text = selectedPrinter?.name
                        // The disconnected icon shows unless the selected printer is known to be
                        // ready, including when no printer is selected.
                        icStatusDisconnect.isVisible = selectedPrinter?.isReady() != true
                    }
                }
                dropDownPrinterDialog.setCurrentPrinter(selectedPrinter)
            }
            // The dropdown is placed at the header's screen position and given its measured width.
            // Pending transactions are run first so that isAdded reflects an earlier show and the
            // dialog is not added twice.
            layoutCurrentPrinter.root.setSafeOnclickListener { view ->
                dropDownPrinterDialog.apply {
                    setWidth(view.measuredWidth)
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    x = location[0]
                    y = location[1]
                }
                childFragmentManager.executePendingTransactions()
                if (!dropDownPrinterDialog.isAdded) {
                    dropDownPrinterDialog.show(childFragmentManager, DropdownPrinterDialog.tabTag)
                }
            }
        }
    }

    fun getAllPrinter() {
        viewModel.getAllPrinter()
    }

    fun markOpenedFirstTime() {
        viewModel.markOpenedFirstTime()
    }

}
