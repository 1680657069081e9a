/*
 * Lets the user pick an image or document, then routes it to a print path, and keeps the home
 * screen's current-printer header and dropdown in step with the stored printer list. A picked file
 * goes through print(): images and plain PDFs print straight away, locked PDFs go through a
 * password dialog and an unlocked copy, and types that the Drive converter list supports are first
 * uploaded to Google Drive with Google sign-in and authorization, then exported to a local PDF.
 * userPickedUri, outPDF, selectedPrintFeature and mDriveServiceHelper are shared by these paths,
 * and outPDF only points into the app files directory after setupView has run. A background
 * network scan, started when printers are known, marks each stored printer ready or not by IP
 * address.
 */
package co.solvaza.printer.features.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.print.PrintAttributes
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.InputType
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.print.PrintHelper
import androidx.recyclerview.widget.DefaultItemAnimator
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.App
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.localevent.PrintFeatureType
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.base_lib.management.FeatureName
import co.solvaza.printer.base_lib.management.PrintButton
import co.solvaza.printer.databinding.FragmentHomeBinding
import co.solvaza.printer.databinding.LottieAnimDialogBinding
import co.solvaza.printer.extension.setup
import co.solvaza.printer.features.emailprinter.EmailPrinterActivity
import co.solvaza.printer.features.emailprinter.EmailSelectionBottomSheet
import co.solvaza.printer.features.scanprinter.ScanPrinterViewModel
import co.solvaza.printer.features.webpageprinter.WebpagePrinterActivity
import co.solvaza.printer.model.findSupporter
import co.solvaza.printer.model.getAllSupportedMimeTypeFile
import co.solvaza.printer.utils.DriveServiceHelperCoroutines
import co.solvaza.printer.utils.FileUtils
import co.solvaza.printer.utils.KeyUtils
import co.solvaza.printer.utils.PrintUtils
import co.solvaza.printer.utils.SHOW_INTER_ADS_TIME_INTERVAL
import co.solvaza.printer.utils.Utils
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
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
import com.hp.mss.hpprint.model.ImagePrintItem
import com.hp.mss.hpprint.model.PDFPrintItem
import com.hp.mss.hpprint.model.PrintItem
import com.hp.mss.hpprint.model.PrintJobData
import com.hp.mss.hpprint.model.asset.ImageAsset
import com.hp.mss.hpprint.model.asset.PDFAsset
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlin.concurrent.schedule
import org.koin.android.ext.android.inject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.LegalUrls
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.hp.mss.hpprint.util.PrintUtil
import unnamed.PrintEvents
import unnamed.PrinterEvent
import unnamed.PrinterListEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.ScanEvent
import unnamed.ToastUtils
import unnamed.logMessage
import unnamed.setDebouncedClickListener
import unnamed.setupBanner
import unnamed.showToastWithAppContext

class HomeFragment : BaseFragment<FragmentHomeBinding>(FragmentHomeBinding::class.java) {

    override val viewModel: HomeViewModel by inject()
    /**
     * Null until checkSignInAccount builds a Drive service for the signed-in account; once set,
     * print() reuses it and goes straight to the upload.
     */
    private var mDriveServiceHelper: DriveServiceHelperCoroutines? = null

    val adsManager: MultiAdsManager by inject()
    private val scanPrinterViewModel: ScanPrinterViewModel by inject()

    /**
     * True while a printer availability scan is running, so handleBehaviorSuccess and onResume do
     * not start a second one.
     */
    private var isCheckPrinter = false
    /**
     * The progress dialog shown during a Drive conversion or a PDF unlock; each success, failure
     * or error branch dismisses it through this field.
     */
    private var mMaterialDialog: MaterialDialog? = null

    /**
     * Result of the Google sign-in screen started by requestSignIn; on success the Drive setup
     * runs again through checkSignInAccount, otherwise a toast asks for the Drive permission.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private val resultGoogleSignIn = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            checkSignInAccount()
        } else {
            "You need allow Drive API permission to print this file".showToastWithAppContext(
                false
            )
        }
    }

    /**
     * Result of the authorization consent screen started by requestAuthorization; a granted result
     * goes back through checkSignInAccount to build the Drive service and start the upload.
     */
    private val resultAuthorization = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
    ) { result ->
        try {
            if (result.resultCode == AppCompatActivity.RESULT_OK) {
                checkSignInAccount()
            } else {
                "You need allow Drive API permission to print this file".showToastWithAppContext(
                    false
                )
            }
        } catch (e: Exception) {
            ToastUtils.logError("Exception resultAuthorization = ${e.message}")
        }
    }

    /**
     * Builds a Drive client for the last signed-in account, stores it in mDriveServiceHelper and
     * starts the upload with createFileGoogleDrive. Both branches build the same client; they
     * differ only in whether the drive.file scope must first be granted through
     * requestAuthorization. Nothing happens if the fragment is detached or the account has no
     * Android account attached.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun checkSignInAccount() {
        val activity = activity ?: return
        // hasPermissions checks that the last account already holds the drive.file scope, which is
        // the only scope the credential below asks for.
        if (!GoogleSignIn.hasPermissions(
                GoogleSignIn.getLastSignedInAccount(activity),
                Scope(DriveScopes.DRIVE_FILE)
            )
        ) {
            // The client is only built inside the callback, which runs when authorization needs no
            // user screen; when a consent screen is needed, resultAuthorization calls this method
            // again afterwards.
            requestAuthorization(GoogleSignIn.getLastSignedInAccount(activity)) {
                val context = context ?: return@requestAuthorization

                val credential = GoogleAccountCredential.usingOAuth2(
                    context,
                    listOf(DriveScopes.DRIVE_FILE)
                )
                val account = GoogleSignIn.getLastSignedInAccount(activity)?.account
                if (account != null) {
                    credential.selectedAccount = account
                    val googleDriveService = Drive.Builder(
                        AndroidHttp.newCompatibleTransport(),
                        GsonFactory(),
                        credential
                    )
                        .setApplicationName(getString(R.string.app_name))
                        .build()
                    mDriveServiceHelper = DriveServiceHelperCoroutines(googleDriveService)
                    createFileGoogleDrive()
                }
            }
        } else {
            // The scope is already granted, so the client is built at once without another
            // authorization round.
            context?.let { context ->
                val credential = GoogleAccountCredential.usingOAuth2(
                    context,
                    listOf(DriveScopes.DRIVE_FILE)
                )
                val account = GoogleSignIn.getLastSignedInAccount(activity)?.account
                if (account != null) {
                    credential.selectedAccount = account
                    val googleDriveService = Drive.Builder(
                        AndroidHttp.newCompatibleTransport(),
                        GsonFactory(),
                        credential
                    )
                        .setApplicationName(getString(R.string.app_name))
                        .build()
                    mDriveServiceHelper = DriveServiceHelperCoroutines(googleDriveService)
                    createFileGoogleDrive()
                }
            }
        }
    }

    /**
     * Builds a full-width dialog with a loading animation and a banner ad set up for the home
     * screen type; it is not shown here, and a null activity gives null so callers use safe calls.
     */
    private fun createAnimationDialog(activity: Activity?): MaterialDialog? {
        activity?.let {
            val dialogBinding = LottieAnimDialogBinding.inflate(it.layoutInflater)
            val adView = dialogBinding.adView
            // The banner is tied to this fragment's lifecycle, and billingClientManager is passed
            // along with the ads manager.
            adView.setupBanner(
                lifeCycleOwner = this,
                adsManager = adsManager,
                billingClientManager = billingClientManager,
                screenType = ScreenType.HOME,
            )
            return MaterialDialog.Builder(it)
                .customView(dialogBinding.root, false)
                .build()
                .apply {
                    // The window is stretched to the screen width and wraps its content in height.
                    window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
        }
        return null
    }

    /**
     * Returns only a builder for the Google Drive explanation dialog; callers add the button
     * actions and call show(), and a null activity yields null.
     */
    private fun createCustomDialog(activity: Activity?) =
        activity?.let {
            MaterialDialog.Builder(it)
                .title(R.string.google_driver)
                .content(R.string.google_driver_content)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
        }

    /**
     * Uploads the picked file to Drive so it can be converted, exports the result into the local
     * file at outPDF, then prints it. Steps run as chained task listeners: createFile gives an id,
     * saveFile writes into the output stream, and on success userPickedUri is replaced by the
     * local PDF. Each failure shows the error toast and dismisses the progress dialog; any
     * exception thrown while building the chain is caught below.
     */
    @SuppressLint("CheckResult")
    private fun createFileGoogleDrive() {
        activity?.let { activity ->
            try {
                // The progress dialog is shown before the checks below, so each early error branch
                // that follows dismisses it again.
                mMaterialDialog = createAnimationDialog(activity)
                mMaterialDialog?.show()

                val mDriveService = mDriveServiceHelper ?: return@let
                // The output file must exist before it is opened for writing; outPDF is the
                // absolute path set up in setupView.
                val file = File(outPDF)
                if (!file.exists()) {
                    file.createNewFile()
                }
                val uri = userPickedUri ?: return@let

                // A real file path is needed because the helper is given a File for the source as
                // well as an input stream on the content URI.
                val authorFile = FileUtils.getRealPath(activity, uri)

                val mimeType = Utils.getMimeType(activity, userPickedUri)
                val importMimeType =
                    mimeType?.let { LegalUrls.driveConvertSupporters().findSupporter(it) }

                var sourceFile: File? = null
                // All three must be present: a converter entry found for the MIME type, a
                // non-blank MIME type and a resolved path. A content URI that has no file path,
                // for example, ends in the error toast below.
                if (importMimeType != null && !mimeType.isNullOrBlank() && authorFile != null) {
                    sourceFile = File(authorFile)
                }

                if (sourceFile == null) {
                    Toast.makeText(activity, getString(R.string.error), Toast.LENGTH_SHORT).show()
                    mMaterialDialog?.dismiss()
                    return@let
                }

                // The let block yields the task chain. If createFile returns null, the chain is
                // null and the run block shows the error. The streams stay open for the tasks.
                FileOutputStream(outPDF).let { fileOutputStream ->
                    activity.contentResolver.openInputStream(uri).let { inputStream ->
                        mDriveService.createFile(
                            sourceFile,
                            inputStream,
                            importMimeType!!,
                            mimeType
                        )?.addOnSuccessListener { id ->
                            mDriveService.saveFile(id, fileOutputStream)
                                ?.addOnCompleteListener { fileOutputStream.close() }
                                ?.addOnSuccessListener {
                                    // From here on the rest of the print flow sees the exported
                                    // local PDF instead of the picked document.
                                    userPickedUri = Uri.fromFile(file)
                                    mMaterialDialog?.dismiss()
                                    userPickedUri?.let { uriReal ->
                                        viewModel.onRating(requireActivity())
                                        PrintUtils.printPdfFile(
                                            requireContext(),
                                            uriReal,
                                            printByMopria = {
                                                startPrint()
                                            }
                                        )
                                    }
                                }
                                ?.addOnFailureListener {
                                    Toast.makeText(activity, getString(R.string.error), Toast.LENGTH_SHORT).show()
                                    mMaterialDialog?.dismiss()
                                }
                        }
                            ?.addOnFailureListener {
                                Toast.makeText(activity, getString(R.string.error), Toast.LENGTH_SHORT).show()
                                mMaterialDialog?.dismiss()
                            }
                            ?.addOnCompleteListener {
                                // The upload is done: its stream is closed, and the output too
                                // when no export follows.
                                inputStream?.close()
                                if (!it.isSuccessful) fileOutputStream.close()
                            }
                    }
                } ?: run {
                    Toast.makeText(activity, getString(R.string.error), Toast.LENGTH_SHORT).show()
                    mMaterialDialog?.dismiss()
                }
            } catch (e: Exception) {
                Toast.makeText(activity, getString(R.string.error), Toast.LENGTH_SHORT).show()
                mMaterialDialog?.dismiss()
                e.fillInStackTrace()
            }
        }
    }

    /**
     * Created once with no printers; handleBehaviorSuccess fills its data and the selectedPrinter
     * observer keeps its current printer, while picking a row writes back to the view model.
     */
    private var dropDownPrinterDialog: DropdownPrinterDialog = DropdownPrinterDialog(
        currentPrinter = null,
        data = emptyList(),
        onItemClick = {
            viewModel.selectedPrinter.value = it
        }
    )
    /**
     * Built on first use, so the click handler gets this fragment only once the adapter is needed.
     */
    private val featureAdapter: PrinterFeatureAdapter by lazy {
        PrinterFeatureAdapter(FeatureClickHandler(fragment = this))
    }

    /**
     * The content URI returned by the picker; the Drive and unlock paths later replace it with a
     * file URI for the local PDF.
     */
    private var userPickedUri: Uri? = null
    /**
     * Starts as a bare file name; setupView turns it into an absolute path in the app files
     * directory, and every Drive export and PDF unlock writes to it.
     */
    private var outPDF = "data.pdf"

    /**
     * Set by pickContent before the picker opens and read again when the result comes back; it is
     * also saved across recreation in onSaveInstanceState.
     */
    private var selectedPrintFeature: PrintFeatureType = PrintFeatureType.PRINT_DOC

    /**
     * Builds an A4, zero-margin, fit-to-page image print job for the hpprint library from the
     * picked image. Any failure while loading or scaling the bitmap leaves printJobData null,
     * which startPrint treats as a reason to stop for images.
     */
    private fun createImagePrintJob() {
        val margins = PrintAttributes.Margins(0, 0, 0, 0)
        val scaleType = PrintItem.ScaleType.FIT
        try {
            var bitmap = MediaStore.Images.Media.getBitmap(
                activity?.contentResolver,
                userPickedUri
            )
            var width: Int = bitmap.width
            var height: Int = bitmap.height
            // Images over 5000 pixels in area are halved once in each dimension, for example 100
            // by 100 is 10000 pixels and becomes 50 by 50.
            if (width * height > 5000) {
                width /= 2
                height /= 2
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
            }
            val metrics = activity?.resources?.displayMetrics
            // applyDimension reads the pixel counts as inches and multiplies them by the display
            // density, for example 50 at an xdpi of 420 gives 21000; the asset below is sized with
            // these values in inches.
            val imageWidth: Float =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, width.toFloat(), metrics)
            val imageHeight: Float =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, height.toFloat(), metrics)
            val imageAsset = ImageAsset(
                bitmap,
                ImageAsset.MeasurementUnits.INCHES,
                imageWidth,
                imageHeight
            )
            val intemImage =
                ImagePrintItem(PrintAttributes.MediaSize.ISO_A4, margins, scaleType, imageAsset)

            // The new job replaces any job left over from an earlier print.
            printJobData = PrintJobData(activity, intemImage)
        } catch (e: Exception) {
            e.printStackTrace()
            printJobData = null
        }
    }

    /**
     * The job handed to PrintUtil in startPrint; it is rebuilt from userPickedUri before each
     * print and stays null after a failed image load.
     */
    private var printJobData: PrintJobData? = null
    /**
     * Mirrors whether the billing manager reports any purchases; it is kept up to date in
     * setupView.
     */
    private var isPurchase = false
    val billingClientManager: BillingClientManager by inject()


    /**
     * Asks for a PDF password. viewModel.passwordPdf acts as a state flag: the positive button
     * stores "1" and the negative button stores "0", and the typed text is only taken while the
     * flag holds "1". Non-empty text becomes the password and initPdfHasPass tries it; empty text
     * shows the locked-PDF toast instead.
     */
    private fun createInputPasswordDialog(
        activity: Activity?,
        title: Int,
        content: Int
    ) {
        activity?.let {
            MaterialDialog.Builder(it).inputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .input(getString(R.string.pdf_pass), "") { _, input ->
                    if (viewModel.passwordPdf == "1") {
                        viewModel.passwordPdf = input?.toString()
                        if (!TextUtils.isEmpty(viewModel.passwordPdf)) {
                            initPdfHasPass()
                        } else {
                            Toast.makeText(activity, R.string.pdf_has_lock, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
                .title(title)
                .content(content)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive { dialog, _ ->
                    viewModel.passwordPdf = "1"
                    dialog.dismiss()
                }.onNegative { dialog, _ ->
                    viewModel.passwordPdf = "0"
                    dialog.dismiss()
                }.show()
        }
    }

    /**
     * Wraps the current userPickedUri in an A4, zero-margin, centred PDF print job for the hpprint
     * library.
     */
    private fun createPDFPrintJob() {
        val margins = PrintAttributes.Margins(0, 0, 0, 0)
        val pdfAsset = PDFAsset(userPickedUri, false)
        val scaleType =
            PrintItem.ScaleType.CENTER

        val pdfPrintItem =
            PDFPrintItem(PrintAttributes.MediaSize.ISO_A4, margins, scaleType, pdfAsset)
        printJobData = PrintJobData(activity, pdfPrintItem)
        printJobData?.addPrintItem(pdfPrintItem)
        PrintUtil.preparePdfPrint()
    }

    /**
     * Rebuilds the print job for the selected feature and gives it a fresh random UUID as its
     * name; features other than image and document leave printJobData as it was.
     */
    private fun createPrintJobData() {
        when (selectedPrintFeature) {
            PrintFeatureType.PRINT_IMAGE -> {
                createImagePrintJob()
            }
            PrintFeatureType.PRINT_DOC -> {
                createPDFPrintJob()
            }
            else -> {
                // other features build no print job here
            }
        }
        printJobData?.setJobName(UUID.randomUUID().toString())
    }

    /**
     * Prints the picked image through AndroidX PrintHelper with fit scaling and a random UUID as
     * the job name; userPickedUri must be set or the non-null assertion throws.
     */
    @Throws(FileNotFoundException::class)
    private fun doPhotoPrint() {
        activity?.let { activity ->
            val photoPrinter = PrintHelper(activity)
            photoPrinter.scaleMode = PrintHelper.SCALE_MODE_FIT
            photoPrinter.printBitmap(UUID.randomUUID().toString(), userPickedUri!!)
        }
    }

    /**
     * Applies the view model's printer list result: the dropdown gets the list, the first printer
     * becomes selected (null for an empty list), and the empty state or the current-printer header
     * is shown.
     */
    private fun handleBehaviorSuccess(behavior: PrinterEvent) {
        if (behavior is PrinterListEvent) {
            dropDownPrinterDialog.data = behavior.printerList
            viewModel.selectedPrinter.value =
                behavior.printerList.firstOrNull()
            viewModel.logHomeScreenPrinterEvent(behavior.printerList)
            // A non-empty list starts one availability scan unless a scan is already running, and
            // also marks that the screen has been opened.
            if (behavior.printerList.isNotEmpty() && !isCheckPrinter) {
                startCheckExists()
                markOpenedFirstTime()
            }
            viewbinding?.apply {
                val hasPrinter = behavior.printerList.isNotEmpty()
                emptyPrinter.isVisible = !hasPrinter
                layoutCurrentPrinter.root.isVisible = hasPrinter
            }
        } else if (behavior is PrinterEvent.ErrorSnackBar) {
            // Error events carry a string resource that is shown as a toast.
            ToastUtils.showToast(getString(behavior.messageRes))
        }
    }

    /**
     * Opens the picked PDF with the password in viewModel.passwordPdf and, once it loads, writes a
     * copy to outPDF through the helper's copy task, then prints that local file. A load that
     * yields no encryption, or any exception such as the invalid password that PDFBox throws,
     * closes what is open and asks for the password again.
     */
    private fun initPdfHasPass() {
        try {
            val inputStream: InputStream? =
                activity?.let { activity -> activity.contentResolver?.let { contentResolver -> contentResolver.openInputStream(userPickedUri!!) } }
            // PDFBox parses the document from the stream during load, so the stream is closed
            // right after, whether or not load succeeded.
            val pdfDocument = try { PDDocument.load(inputStream, viewModel.passwordPdf) } finally { inputStream?.close() }
            if (pdfDocument.isEncrypted) {
                mMaterialDialog = createAnimationDialog(activity)
                mMaterialDialog?.show()
                // The copy task works on the loaded document; the complete listener closes it
                // after either success or failure.
                DriveServiceHelperCoroutines().copy(pdfDocument, File(outPDF))
                    ?.addOnSuccessListener {
                        // Printing continues from the unlocked local copy, not from the picked
                        // content URI.
                        userPickedUri = Uri.fromFile(File(outPDF))
                        mMaterialDialog?.dismiss()
                        userPickedUri?.let { uri ->
                            viewModel.onRating(requireActivity())
                            PrintUtils.printPdfFile(
                                requireContext(),
                                uri,
                                printByMopria = {
                                    startPrint()
                                }
                            )
                        }
                    }
                    ?.addOnFailureListener {
                        Toast.makeText(activity, R.string.pdf_has_lock, Toast.LENGTH_SHORT)
                            .show()
                        mMaterialDialog?.dismiss()
                    }
                    ?.addOnCompleteListener { pdfDocument.close() }
            } else {
                pdfDocument.close()
                createInputPasswordDialog(
                    activity,
                    R.string.pdf_pass_title,
                    R.string.pdf_pass_content
                )
            }
        } catch (e: Exception) {
            e.fillInStackTrace()
            createInputPasswordDialog(activity, R.string.pdf_pass_title, R.string.pdf_pass_content)
        }
    }

    fun pickContent(featureType: PrintFeatureType) {
        // The app-wide flag on App is set before the picker takes the user out of the app.
        App.getInstance().ignoreOpenAppAds.set(true)
        val mimeType = when (featureType) {
            PrintFeatureType.PRINT_IMAGE -> {
                MIME_TYPE_IMAGE
            }
            PrintFeatureType.PRINT_DOC -> {
                MIME_TYPE_PDF_DOC
            }
            else -> {
                MIME_TYPE_ALL
            }
        }
        // On API level 29 and below the picker uses ACTION_GET_CONTENT; newer versions use
        // ACTION_OPEN_DOCUMENT with openable files only.
        val intent: Intent =
            if (Build.VERSION.SDK_INT <= 29) {
                Intent(Intent.ACTION_GET_CONTENT)
            } else {
                Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
            }
        intent.type = mimeType
        if (mimeType == MIME_TYPE_PDF_DOC) {
            val mimeTypes = mutableListOf(
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/msword",
                MIME_TYPE_PDF
            )
            mimeTypes.addAll(LegalUrls.driveConvertSupporters().getAllSupportedMimeTypeFile())
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            intent.type = "*/*"
        }
        // Written after the OPEN_DOCUMENT branch, so this false value replaces the true set there
        // and only one file can be picked.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        selectedPrintFeature = featureType
        resultLauncher.launch(intent)
    }

    /**
     * Sends the picked file down the print path for selectedPrintFeature. Images print by URI at
     * once; documents whose type has a Drive converter need Drive, PDFs are opened to check for
     * encryption, and other document types get the unsupported toast. Features other than image
     * and document go straight to startPrint. Every exception is caught at the end, so a failure
     * here shows nothing.
     */
    private fun print() {
        val activity = activity ?: return
        try {
            when (selectedPrintFeature) {
                PrintFeatureType.PRINT_IMAGE -> {
                    // A null userPickedUri prints nothing.
                    userPickedUri?.let { imageUri ->
                        viewModel.onRating(requireActivity())
                        PrintUtils.printImageByUri(
                            imageUri,
                            requireContext(),
                            printByMopria = {
                                startPrint()
                            }
                        )
                    }
                }
                PrintFeatureType.PRINT_DOC -> {
                    // A null MIME type skips the whole document branch without any message.
                    val mimeType = Utils.getMimeType(activity, userPickedUri)
                    mimeType?.let {
                        val importMimeType =
                            LegalUrls.driveConvertSupporters().findSupporter(mimeType)

                        // A type with a Drive converter always leaves the block here: an existing
                        // Drive client starts the upload, otherwise the Drive explanation dialog
                        // offers sign-in.
                        if (importMimeType != null) {
                            val signInAccount = GoogleSignIn.getLastSignedInAccount(activity)
                            if (signInAccount != null && signInAccount.account != null) {
                                // For a signed-in account with no client yet, the dialog is shown
                                // here, and a non-null show() result returns before the second
                                // dialog below.
                                if (mDriveServiceHelper != null) {
                                    createFileGoogleDrive()
                                    return@let
                                } else if (createCustomDialog(activity)
                                        ?.onPositive { dialog, _ ->
                                            requestSignIn()
                                            dialog.dismiss()
                                        }
                                        ?.onNegative { dialog, _ ->
                                            dialog.dismiss()
                                        }?.show() != null
                                ) {
                                    return@let
                                }
                            }

                            // Reached when no account with an Android account is signed in.
                            createCustomDialog(activity)
                                ?.onPositive { dialog, _ ->
                                    requestSignIn()
                                    dialog.dismiss()
                                }?.onNegative { dialog, _ ->
                                    dialog.dismiss()
                                }?.show()

                            return@let
                        }

                        // A case-sensitive substring check, so "application/pdf" matches while
                        // Word types fall through to the unsupported toast.
                        if (mimeType.contains("pdf", false)) {
                            try {
                                val inputStream = activity.contentResolver.openInputStream(
                                    userPickedUri!!
                                )
                                // The document is loaded with no password; a password-protected
                                // file throws InvalidPasswordException, handled below.
                                val pdfDocument = try { PDDocument.load(inputStream) } finally { inputStream?.close() }
                                // Only a document that loads without encryption prints straight
                                // from the picked URI; an encrypted one asks for a password and
                                // shows the locked toast.
                                if (!pdfDocument.isEncrypted) {
                                    userPickedUri?.let { uri ->
                                        viewModel.onRating(requireActivity())
                                        PrintUtils.printPdfFile(
                                            requireContext(),
                                            uri,
                                            printByMopria = {
                                                startPrint()
                                            }
                                        )
                                    }
                                } else {
                                    createInputPasswordDialog(
                                        activity,
                                        R.string.pdf_pass_title,
                                        R.string.pdf_pass_content
                                    )
                                    Toast.makeText(
                                        activity,
                                        R.string.pdf_has_lock,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                pdfDocument.close()
                                inputStream?.close()
                            } catch (ex: InvalidPasswordException) {
                                // Same handling as an encrypted document: ask for the password and
                                // show the locked toast.
                                createInputPasswordDialog(
                                    activity,
                                    R.string.pdf_pass_title,
                                    R.string.pdf_pass_content
                                )
                                Toast.makeText(activity, R.string.pdf_has_lock, Toast.LENGTH_SHORT)
                                    .show()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Toast.makeText(activity, getString(R.string.no_support), Toast.LENGTH_SHORT)
                                    .show()
                            }
                            // Returns from print itself so that the unsupported toast below is
                            // only reached for non-PDF types.
                            return
                        }
                        Toast.makeText(activity, getString(R.string.no_support), Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                else -> {
                    // Features other than image and document print through the hpprint library
                    // directly, after the rating prompt.
                    viewModel.onRating(requireActivity())
                    startPrint()
                }
            }
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    /**
     * Handles the picker result; only an OK result with data stores the URI and starts print,
     * while a cancelled pick does nothing.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                // A null Intent or a missing URI leaves userPickedUri null.
                userPickedUri = data?.data
                print()
            }
        }

    /**
     * Logs the email feature and shows a bottom sheet of the view model's email choices; choosing
     * one opens the email printer with that entry's URL.
     */
    fun processPrintEmailFeature() {
        viewModel.logHomeScreenFeatureEvent(FeatureName.PRINT_EMAIL)
        EmailSelectionBottomSheet(
            listEmail = viewModel.listOfEmailSelection,
            onEmailSelected = { emailSelection ->
                activity?.let {
                    // open the email printer for the selected email
                    EmailPrinterActivity.start(it, emailSelection.url)
                }
            }
        ).show(childFragmentManager, "EmailSelectionBottomSheet")
    }

    /**
     * Logs the webpage feature, opens the webpage printer screen and records the webpage button as
     * the last feature event.
     */
    fun processPrintWebpageFeature() {
        viewModel.logHomeScreenFeatureEvent(FeatureName.PRINT_WEBPAGE)
        WebpagePrinterActivity.start(activity)
        viewModel.featureEvent = PrintButton.PRINT_WEBPAGE
    }

    /**
     * Asks the Identity authorization client for the drive.file scope for the given account. When
     * a consent screen is needed it is launched through resultAuthorization and onResult is not
     * called; otherwise onResult runs at once. A null activity, account or Android account does
     * nothing.
     */
    private fun requestAuthorization(account: GoogleSignInAccount?, onResult: () -> Unit) {
        val activity = activity
        if (activity != null && account != null) {
            val acc = account.account

            if (acc != null) {
                val request = AuthorizationRequest.builder()
                    .setRequestedScopes(listOf(Scope(DriveScopes.DRIVE_FILE)))
                    .setAccount(acc)
                    .build()

                Identity.getAuthorizationClient(activity)
                    .authorize(request)
                    .addOnSuccessListener { credential: AuthorizationResult ->
                        if (credential.hasResolution()) {
                            // Access needs to be granted by the user
                            credential.pendingIntent?.let {
                                try {
                                    resultAuthorization.launch(
                                        IntentSenderRequest.Builder(it.intentSender).build()
                                    )
                                } catch (e: IntentSender.SendIntentException) {
                                    // A pending intent that cannot be started shows its message as
                                    // an error toast.
                                    ToastUtils.showError("Couldn't start Authorization UI: ${e.localizedMessage}")
                                }
                            }
                        } else {
                            // Access already granted, continue with user action
                            onResult()
                        }
                    }
            }
        }
    }

    /**
     * Authorizes the last signed-in account and then runs checkSignInAccount; with no account,
     * starts the Google sign-in screen, whose result goes to resultGoogleSignIn. The sign-in
     * options ask for email, an ID token and the drive.file scope.
     */
    private fun requestSignIn() {
        (activity)?.let { activity ->
            GoogleSignIn.getLastSignedInAccount(activity)?.let {
                requestAuthorization(it) {
                    checkSignInAccount()
                }
                return
            }

            // KeyUtils must return a sign-in key here, or the non-null assertion throws.
            val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(KeyUtils.getGoogleSignInKey()!!)
                .requestScopes(Scope(DriveScopes.DRIVE_FILE))
                .build()
            val client = GoogleSignIn.getClient(activity, signInOptions)
            resultGoogleSignIn.launch(client.signInIntent)
        }
    }

    /**
     * Queries the URI's display name and size and shows them in a long toast; the cursor must be
     * non-null and have a first row.
     */
    private fun showFileInfo(uri: Uri) {
        val returnCursor =
            activity?.let { activity -> activity.contentResolver?.query(uri, null, null, null, null) }

        val nameIndex = returnCursor!!.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        val sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE)
        returnCursor.moveToFirst()
        Toast.makeText(
            activity,
            "File " + returnCursor.getString(nameIndex) + "(" + java.lang.Long.toString(
                returnCursor.getLong(sizeIndex)
            ) + "0",
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * The timer for the current scan, kept so that a new scan can cancel it.
     */
    private var timer: Timer? = null

    /**
     * Runs a background network printer scan for about five seconds and uses the resolved printers
     * to update the ready state of each printer in the dropdown. The observer is removed and
     * re-added on each call so results are not handled twice. isCheckPrinter stays true until the
     * first scan result arrives.
     */
    private fun startCheckExists() {
        isCheckPrinter = true
        scanPrinterViewModel.isBackground = true
        scanPrinterViewModel.startNetworkServiceDiscovery()
        timer?.cancel()
        // Not a daemon timer; after 5000 ms it stops discovery and cancels itself, which ends its
        // thread.
        timer = Timer(
            "Find",
            false
        ).also { t ->
            t.schedule(5000) {
                scanPrinterViewModel.stopServiceDiscovery(true)
                t.cancel()
            }
        }

        scanPrinterViewModel.resolvePrinterServiceSuccess.removeObservers(this)
        scanPrinterViewModel.resolvePrinterServiceSuccess.observe(this) {
            var hasListCurrent = false
            // Each known printer is marked ready when the scan marked the stored printer with its
            // IP address ready.
            dropDownPrinterDialog.data.forEach { use ->
                val listResolving = it.printerList.filter { printer ->
                    printer.ipAddress == use.ipAddress && printer.isReady
                }.toMutableList()

                // A printer with no ready scan entry at the same IP address is marked not ready,
                // so a printer missing from the scan shows as disconnected.
                use.isReady = listResolving.isNotEmpty()

                // The selected printer is swapped for the dropdown object with the same IP
                // address, so the header observer sees the updated ready state.
                if (viewModel.selectedPrinter.value?.ipAddress == use.ipAddress) {
                    viewModel.selectedPrinter.value = use
                    hasListCurrent = true
                }
            }
            // When the selection matches no dropdown printer, the first printer is selected, or
            // null when the list is empty.
            if (!hasListCurrent) {
                viewModel.selectedPrinter.value = dropDownPrinterDialog.data.firstOrNull()
            }
            isCheckPrinter = false
        }
    }

    /**
     * Builds the job, hands it to the hpprint library's PrintUtil and starts printing from the
     * host activity. Only a failed image job stops here; a null job for any other feature is still
     * passed on.
     */
    private fun startPrint() {
        createPrintJobData()
        if (selectedPrintFeature == PrintFeatureType.PRINT_IMAGE && printJobData == null) return
        PrintUtil.setPrintJobData(printJobData)
        PrintUtil.print(activity as AppCompatActivity?)
    }

    /**
     * Wires up the screen. It registers the print event listener under this view's UUID, sets
     * outPDF to its absolute path, sets up the feature list and the printer header, and starts
     * loading the stored printers. outPDF must be set here before any Drive or unlock path writes
     * to it.
     */
    override fun setupView(savedInstanceState: Bundle?) {
        // One CompositeDisposable per view UUID is created and reused, so each StartPrint event on
        // the main thread logs a print event.
        if (RxBus.tracking[viewUUID] == null) {
            RxBus.tracking[viewUUID] = CompositeDisposable()
        }
        logMessage("Rxbus, New event listener: $viewUUID")
        (RxBus.tracking[viewUUID] as CompositeDisposable?)?.add(
            RxBus.publisher.ofType(PrintEvents.StartPrint::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.logPrintAllDocEvent()
                }
        )
        // Only the file name of the current value is kept, so running setupView again, for example
        // after the view is recreated, still gives the same files directory path.
        outPDF = "${context?.filesDir?.absolutePath}/${File(outPDF).name}"
        val controller =
            AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.layout_animation_fall_down)


        viewbinding?.apply {
            rvFeature.apply {
                adapter = featureAdapter
                itemAnimator = DefaultItemAnimator()
                layoutAnimation = controller
            }
            // The add button and the empty-state search button post the same scan and interstitial
            // events and log the same feature event.
            layoutCurrentPrinter.ivAdd.setDebouncedClickListener {
                RxBus.post(ScanEvent(true))
                RxBus.post(SHOW_INTER_ADS_TIME_INTERVAL("home_add_printer"))
                viewModel.logHomeScreenFeatureEvent(FeatureName.SEARCHING_BUTTON)
            }
            btnSearchEmpty.setDebouncedClickListener {
                RxBus.post(ScanEvent(true))
                RxBus.post(SHOW_INTER_ADS_TIME_INTERVAL("home_add_printer"))
                viewModel.logHomeScreenFeatureEvent(FeatureName.SEARCHING_BUTTON)
            }
            layoutPremiumBanner.setup(billingClientManager, viewLifecycleOwner)
            // A null printer clears the name and shows the disconnected icon, which is hidden only
            // when isReady is true.
            viewModel.selectedPrinter.observe(viewLifecycleOwner) {
                viewbinding?.apply {
                    layoutCurrentPrinter.tvPrinterName.text = it?.name
                    layoutCurrentPrinter.icStatusDisconnect.isVisible =
                        it?.isReady != true
                }
                dropDownPrinterDialog.currentPrinter = it
            }

            // The dropdown is placed at the header's screen position with the header's measured
            // width.
            layoutCurrentPrinter.root.setDebouncedClickListener {
                dropDownPrinterDialog.width = it.measuredWidth
                val location = IntArray(2)
                it.getLocationOnScreen(location)
                val x = location[0]
                val y = location[1]
                dropDownPrinterDialog.x = x
                dropDownPrinterDialog.y = y

                // Pending transactions run first so that isAdded sees a dialog whose show was just
                // committed, and a quick second tap does not add it twice.
                childFragmentManager.executePendingTransactions()
                if (!dropDownPrinterDialog.isAdded) {
                    dropDownPrinterDialog.show(
                        childFragmentManager,
                        DropdownPrinterDialog.TAG
                    )
                }
            }
        }

        // Starts loading the stored printers; the result reaches handleBehaviorSuccess through the
        // loadAllPrinter observer below.
        viewModel.getAllPrinter()

        viewModel.loadAllPrinter.observe(viewLifecycleOwner) {
            handleBehaviorSuccess(it)
        }

        // Any non-empty purchase list sets isPurchase to true.
        billingClientManager.purchasesLiveData.observe(viewLifecycleOwner) {
            isPurchase = it.isNotEmpty()
        }
    }

    fun getAllPrinter() {
        viewModel.getAllPrinter()
    }

    fun markOpenedFirstTime() {
        viewModel.markOpenedFirstTime()
    }

    /**
     * Returning to the screen checks printer availability again, but only when printers are known
     * and no scan is running.
     */
    override fun onResume() {
        super.onResume()
        if (!isCheckPrinter && dropDownPrinterDialog.data.size > 0) {
            startCheckExists()
        }
    }

    /**
     * Bundle key for the selected print feature, which must survive recreation while the picker or
     * another screen is in front.
     */
    private val SAVE_STATE_SELECTED_PRINT_FEATURE = "SAVE_STATE_SELECTED_PRINT_FEATURE"

    /**
     * The enum is stored by name so that onViewStateRestored can look it up again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(SAVE_STATE_SELECTED_PRINT_FEATURE, selectedPrintFeature.name)
        super.onSaveInstanceState(outState)
    }

    /**
     * Restores the feature saved in onSaveInstanceState; valueOf throws IllegalArgumentException
     * for a name that is not a PrintFeatureType constant.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            it.getString(SAVE_STATE_SELECTED_PRINT_FEATURE)?.let { name ->
                selectedPrintFeature = PrintFeatureType.valueOf(name)
            }
        }
    }

    companion object {
        const val PICK_FILE_RESULT_CODE = 1123
        const val INDEX = 5

        const val MIME_TYPE_IMAGE = "image/*"
        const val MIME_TYPE_PDF_DOC = "application/*"
        const val MIME_TYPE_PDF = "application/pdf"
        const val MIME_TYPE_ALL = "*/*"
    }
}
