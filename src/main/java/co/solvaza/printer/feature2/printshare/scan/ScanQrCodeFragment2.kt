/*
 * Reads a barcode either live from the back camera or from an image picked from the gallery,
 * passes its raw text to the view model as a join code, and hands the outcome back to the previous
 * back stack entry before navigating up. setupView registers the permission and image-picker
 * launchers first, then either starts the camera or requests camera permission; a grant leads to
 * setupCamera, and a refusal leads to a rationale dialog or a snackbar that opens app settings.
 * Both scan paths end in onScannedBarCode. The current ML Kit scanner is kept in a field so it can
 * be closed when the camera is set up again or the fragment is destroyed.
 */
package co.solvaza.printer.feature2.printshare.scan

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.LifecycleCameraController
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.App
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.extension.showActionSnackbar
import co.solvaza.printer.base_lib.management.PrintShareMemberJoinGroupAction
import co.solvaza.printer.databinding.FragmentScanQrCode2Binding
import co.solvaza.printer.extension.safeNavigateUp
import co.solvaza.printer.features.printshare.home.PrintShareViewModel
import co.solvaza.printer.features.printshare.utils.EnterCodeError
import co.solvaza.printer.features.printshare.utils.QrUtils
import co.solvaza.printer.features.printshare.utils.setPreviousBackStackValue
import co.solvaza.printer.features.printshare.utils.setupScreenStyle
import com.google.gson.Gson
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.OpenSettingsEvent

class ScanQrCodeFragment2 :
    BaseFragment<FragmentScanQrCode2Binding>(FragmentScanQrCode2Binding::class.java) {

    /**
     * Resolved lazily without synchronization, so the first access must happen on a single thread.
     */
    override val viewModel: PrintShareViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * Both launchers are assigned in registerForActivityResult; reading either before setupView
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var pickMultipleVisualMedia: ActivityResultLauncher<PickVisualMediaRequest>

    private var preview: Preview? = null

    /**
     * Holds the scanner most recently created by setupCamera; it is closed when setupCamera
     * replaces it and in onDestroy.
     */
    private var activeScanner: BarcodeScanner? = null
    /**
     * Accepts 13 formats, including linear ones such as EAN and Code 128, so any decoded format is
     * passed on as a join code, not only QR codes.
     */
    private fun getOptions(): BarcodeScannerOptions {
        return BarcodeScannerOptions.Builder()
            .setBarcodeFormats(

                Barcode.FORMAT_QR_CODE, Barcode.FORMAT_AZTEC,

                Barcode.FORMAT_CODE_39, Barcode.FORMAT_CODE_93, Barcode.FORMAT_CODE_128,

                Barcode.FORMAT_CODABAR, Barcode.FORMAT_DATA_MATRIX, Barcode.FORMAT_EAN_8,

                Barcode.FORMAT_EAN_13, Barcode.FORMAT_ITF, Barcode.FORMAT_PDF417,

                Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E
            )
            .build()
    }

    /**
     * A barcode whose rawValue is null is ignored and the screen stays open; an onError call with
     * a null value also leaves the screen as it is.
     */
    internal fun onScannedBarCode(scannedResult: Barcode) {
        scannedResult.rawValue?.let {
            viewModel.onEnterCode(
                it,
                PrintShareMemberJoinGroupAction.VIA_QR_CODE,
                onError = { valueError ->
                    valueError?.let {
                        // The previous screen reads these results by key, so the key strings here
                        // and on that screen must match.
                        setPreviousBackStackValue(
                            valueError,
                            "SCAN_QR_CODE_RESULT_ERROR"
                        )
                        safeNavigateUp()
                    }
                },
                onSuccess = { group ->
                    setPreviousBackStackValue(
                        Gson().toJson(group),
                        "SCAN_QR_CODE_RESULT_GROUP"
                    )
                    safeNavigateUp()
                }
            )
        }
    }

    /**
     * The dialog cannot be cancelled, so the only way to close it is Grant, which repeats the
     * camera permission request.
     */
    private fun permissionsNotGranted() {
        AlertDialog
            .Builder(requireActivity())
            .setTitle(getString(R.string.permission_required))
            .setMessage(getString(R.string.cam_permission))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.grant)) { _, _ ->
                requestPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.CAMERA
                    )
                )
            }.show()
    }

    private fun registerForActivityResult() {
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            var allEssentialPermissionsGranted = true
            // Only the CAMERA entry can clear the flag; an empty result map keeps it true, and
            // setupCamera then runs.
            result.entries.forEach {
                if (it.key == Manifest.permission.CAMERA && !it.value) {
                    allEssentialPermissionsGranted = false
                }
            }
            if (allEssentialPermissionsGranted.not()) {
                // Returns true after an ordinary denial, so the dialog asks again; false after a
                // permanent denial, where the only remaining route is the settings snackbar.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.CAMERA
                    )
                ) {
                    permissionsNotGranted()
                } else {
                    viewbinding?.root?.let {
                        it.showActionSnackbar(
                            R.string.cam_permission,
                            R.string.setting,
                            -2 // indefinite duration
                        ) {
                            context?.let { ctx ->
                                val intent = Intent().apply {
                                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    // Builds a "package:<packageName>" URI so the settings screen
                                    // opens on this app's details page.
                                    data = Uri.fromParts(
                                        "package",
                                        ctx.packageName,
                                        null
                                    )
                                }
                                ctx.startActivity(intent)
                            }
                            // Posted even when context is null and no settings screen was started.
                            RxBus.post(OpenSettingsEvent)
                        }
                    }
                }
            } else {
                setupCamera()
            }
        }

        // PickVisualMedia returns at most one Uri; a null Uri, as when the user cancels, does
        // nothing.
        pickMultipleVisualMedia =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                uri?.let {
                    // Only the first barcode is used, and only if it has a non-empty raw value; an
                    // empty list leaves the screen open. The second callback reports
                    // EnterCodeError.QR_CODE and navigates up.
                    QrUtils.scanQrCode(requireContext(), uri, null, { resultBarcode ->
                        if (resultBarcode.isNotEmpty() && !resultBarcode.first().rawValue.isNullOrEmpty()) {
                            onScannedBarCode(resultBarcode.first())
                        }
                    }, {
                        setPreviousBackStackValue(
                            EnterCodeError.QR_CODE,
                            "SCAN_QR_CODE_RESULT_ERROR"
                        )
                        safeNavigateUp()
                    })

                }
            }
    }


    private fun setupViewBinding() {
        // The lifecycle owner lets the layout's bindings observe data with this fragment's
        // lifecycle, and fm exposes the fragment itself to the layout.
        viewbinding?.apply {
            lifecycleOwner = this@ScanQrCodeFragment2
            fm = this@ScanQrCodeFragment2
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Must run first, because the permission branch just below launches
        // requestPermissionLauncher.
        registerForActivityResult()
        setupScreenStyle(false)
        setupViewBinding()
        if (!checkCameraPermission()) {
            requestPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.CAMERA
                )
            )
        } else {
            setupCamera()
        }
    }

    private fun checkCameraPermission(): Boolean {
        // Checked against the application instance rather than the fragment's context.
        return ContextCompat.checkSelfPermission(
            App.instance(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Does nothing when the binding or cameraView is null, so no camera or scanner is created in
     * that case.
     */
    private fun setupCamera() = lifecycleScope.launch {
        viewbinding?.let { it ->
            it.cameraView?.let { viewFinder ->
                preview = Preview.Builder()
                    .build()
                    .apply {
                        setSurfaceProvider(
                            viewFinder.surfaceProvider
                        )
                    }

                val cameraSelector = CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    .build()

                // A new controller is created on every call and tied to this fragment's lifecycle
                // below, so the camera stops when the fragment does.
                val cameraController = LifecycleCameraController(requireContext())
                cameraController.cameraSelector = cameraSelector

                // Closes the previous client before replacing it, so a repeated setup does not
                // leave an open scanner behind.
                activeScanner?.close()
                val barcodeScanner = BarcodeScanning.getClient(getOptions())
                activeScanner = barcodeScanner
                // Results are delivered on the main executor, so navigation and view model calls
                // in the callback run on the main thread.
                cameraController.setImageAnalysisAnalyzer(
                    ContextCompat.getMainExecutor(requireContext()),
                    MlKitAnalyzer(
                        listOf(barcodeScanner),
                        ImageAnalysis.COORDINATE_SYSTEM_VIEW_REFERENCED,
                        ContextCompat.getMainExecutor(requireContext())
                    ) { result: MlKitAnalyzer.Result? ->

                        if (isHidden) {
                            // While the fragment is hidden the camera is unbound, but the result
                            // of the current frame is still checked below.
                            cameraController.unbind()
                        }

                        val barcodeResults = result?.getValue(barcodeScanner)
                        // Frames with no barcode, or whose first barcode lacks a bounding box, are
                        // skipped so that analysis continues.
                        if (barcodeResults.isNullOrEmpty() ||
                            barcodeResults.first().boundingBox == null
                        ) {
                            return@MlKitAnalyzer
                        }

                        // Unbinding before handing off stops later frames from calling
                        // onScannedBarCode again for the same code.
                        cameraController.unbind()
                        onScannedBarCode(barcodeResults.first())
                    }
                )

                cameraController.bindToLifecycle(this@ScanQrCodeFragment2)
                // Attaching the controller to the view shows the live feed and links it to the
                // analyzer set above.
                viewFinder.controller = cameraController
            }
        }
    }

    override fun onDestroy() {
        // Releases the ML Kit client; nulling the field prevents a second close of the same
        // client.
        activeScanner?.close()
        activeScanner = null
        super.onDestroy()
    }

    fun chooseOnGallery() {
        // ImageOnly limits the picker to images; the chosen Uri goes to the callback registered in
        // registerForActivityResult.
        pickMultipleVisualMedia.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    fun onDismissButtonClicked() {
        // Leaves without writing any back stack value, so the previous screen receives neither a
        // group nor an error.
        safeNavigateUp()
    }
}
