/*
 * Reads a barcode to join a print-share group, either live from the back camera or from one image
 * picked from the gallery. When the fragment becomes visible, onHiddenChanged checks the camera
 * permission and requests it if needed. Once it is granted, setupCamera binds a
 * LifecycleCameraController whose ML Kit analyzer passes the first located barcode to
 * onScannedBarCode. That method sends the raw value to PrintShareViewModel.onEnterCode; success
 * posts a GroupJoinedEvent on RxBus, and errors go to onError. activeScanner holds the open
 * BarcodeScanner, closed when replaced or in onDestroy.
 */
package co.solvaza.printer.features.printshare.scan

import android.Manifest
import android.content.DialogInterface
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
import androidx.camera.core.Preview
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.App
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.extension.showSnackbar
import co.solvaza.printer.base_lib.management.PrintShareMemberJoinGroupAction
import co.solvaza.printer.databinding.FragmentScanQrCodeBinding
import co.solvaza.printer.features.printshare.home.PrintShareViewModel
import co.solvaza.printer.features.printshare.utils.EnterCodeError
import co.solvaza.printer.features.printshare.utils.QrUtils
import com.google.android.material.snackbar.Snackbar
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.AppSettingsOpened
import unnamed.ButtonClickAction
import unnamed.Callback0
import unnamed.GroupJoinedEvent

class ScanQrCodeFragment : BaseFragment<FragmentScanQrCodeBinding>(FragmentScanQrCodeBinding::class.java) {
    /**
     * Invoked by onDismissButtonClicked; while null, dismiss clicks do nothing.
     */
    var onDismiss: Callback0? = null
    /**
     * Receives view-model errors and EnterCodeError.QR_CODE for an image that fails validation;
     * while null they are dropped.
     */
    var onError: ButtonClickAction<EnterCodeError>? = null

    override val viewModel: PrintShareViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    private var preview: Preview? = null

    /**
     * Kept so the previous scanner can be closed when setupCamera runs again and when the fragment
     * is destroyed.
     */
    private var activeScanner: BarcodeScanner? = null

    override fun setupView(savedInstanceState: Bundle?) {
        setupViewBinding()
    }

    private fun setupViewBinding() {
        // Does nothing if the binding is null; fm gives the layout's data binding a reference to
        // this fragment.
        viewbinding?.let {
            it.lifecycleOwner = this
            it.fm = this
        }
    }

    /**
     * Registered as a property initializer, so it exists before the fragment starts, as the
     * Activity Result API requires; a cancelled pick returns null and is ignored.
     */
    private val pickMultipleVisualMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri == null) return@registerForActivityResult
            QrUtils.validateQrCode(
                requireContext(),
                uri,
                onSuccess = { result ->
                    if (result.isNotEmpty() && result.first().rawValue?.isNotEmpty() == true) {
                        onScannedBarCode(result.first())
                    }
                },
                onFailed = {
                    onError?.invoke(EnterCodeError.QR_CODE)
                },
            )
        }

    private fun getOptions(): BarcodeScannerOptions {
        // The live camera accepts these linear and 2D formats, not just QR, so any recognised
        // barcode with a raw value is sent as a join code.
        return BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_CODE_128,
                Barcode.FORMAT_CODE_39,
                Barcode.FORMAT_CODE_93,
                Barcode.FORMAT_CODABAR,
                Barcode.FORMAT_EAN_13,
                Barcode.FORMAT_EAN_8,
                Barcode.FORMAT_ITF,
                Barcode.FORMAT_UPC_A,
                Barcode.FORMAT_UPC_E,
                Barcode.FORMAT_QR_CODE,
                Barcode.FORMAT_PDF417,
                Barcode.FORMAT_AZTEC,
                Barcode.FORMAT_DATA_MATRIX,
            )
            .build()
    }

    fun onScannedBarCode(barcode: Barcode) {
        // Barcodes without a raw value are ignored, and a null error from the view model is not
        // passed on.
        barcode.rawValue?.let { code ->
            viewModel.onEnterCode(
                code = code,
                joinGroupAction = PrintShareMemberJoinGroupAction.VIA_QR_CODE,
                onError = {
                    it?.let {
                        onError?.invoke(it)
                    }
                },
                onSuccess = {
                    RxBus.post(GroupJoinedEvent(it))
                }
            )
        }
    }

    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            var granted = true
            permissions.entries.forEach {
                // Only the CAMERA entry can clear granted; results for other keys leave it true.
                if (Manifest.permission.CAMERA.contains(it.key) && !it.value) {
                    granted = false
                }
            }
            if (!granted) {
                // While a rationale may still be shown, the request can be asked again through a
                // dialog; otherwise a new request would be denied automatically, so an indefinite
                // snackbar sends the user to the app's settings page.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.CAMERA
                    )
                ) {
                    permissionsNotGranted()
                } else {
                    viewbinding?.root?.showSnackbar(
                        message = R.string.cam_permission,
                        actionText = R.string.setting,
                        length = Snackbar.LENGTH_INDEFINITE,
                    ) {
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        val uri = Uri.fromParts("package", activity?.packageName, null)
                        intent.data = uri
                        startActivity(intent)
                        // Announces on RxBus that the app's settings page was opened.
                        RxBus.post(AppSettingsOpened)
                    }
                }
            } else {
                setupCamera()
            }
        }

    /**
     * Not cancelable, so Grant is the only way out; it relaunches the request and can lead back
     * here after another denial.
     */
    private fun permissionsNotGranted() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(getString(R.string.permission_required))
            .setMessage(getString(R.string.cam_permission))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.grant)) { _: DialogInterface?, _: Int ->
                requestPermissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
            }
        builder.show()
    }

    private fun analyzeResult(
        fragment: ScanQrCodeFragment,
        cameraController: LifecycleCameraController,
        barcodeScanner: BarcodeScanner,
        result: MlKitAnalyzer.Result?,
    ) {
        // If frames still arrive after the fragment is hidden, the camera is released, but the
        // current frame is still checked below.
        if (fragment.isHidden) {
            cameraController.unbind()
        }
        val barcodeResults: List<Barcode?>? = result?.getValue(barcodeScanner)

        // A result only counts if its first barcode has a bounding box, so the frame must contain
        // a located code.
        if ((barcodeResults == null) ||
            (barcodeResults.isEmpty()) ||
            (barcodeResults.first() == null) || (barcodeResults.first()?.boundingBox == null)
        ) {
            return
        }
        // Unbinding before the handoff stops further frames so one scan makes one join attempt;
        // the camera stays off until setupCamera runs again, for example on the next showing.
        cameraController.unbind()
        fragment.onScannedBarCode(barcodeResults[0]!!)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only becoming visible starts scanning; releasing the camera on hide is left to
        // analyzeResult.
        if (hidden) {
            return
        }
        if (!checkCameraPermission()) {
            requestPermissionLauncher.launch(
                arrayOf(Manifest.permission.CAMERA)
            )
        } else {
            setupCamera()
        }
    }

    private fun checkCameraPermission(): Boolean {
        // Uses the application context from App rather than the fragment's own context.
        return ContextCompat.checkSelfPermission(
            App.getApplicationContext2(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Runs on lifecycleScope, which uses the main thread and stops with the fragment's lifecycle;
     * the body itself never suspends.
     */
    private fun setupCamera() = lifecycleScope.launch {
        viewbinding?.cameraView?.let {
            preview = Preview.Builder().build()
            preview?.setSurfaceProvider(it.surfaceProvider)

            val cameraSelector = CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build()

            val cameraController = LifecycleCameraController(requireContext())
            cameraController.setCameraSelector(cameraSelector)

            // Clears the analyzer, camera and scanner from any earlier call, so showing the
            // fragment again does not leave two analyzers or an open scanner.
            it.controller?.clearImageAnalysisAnalyzer()
            (it.controller as? LifecycleCameraController)?.unbind()
            activeScanner?.close()
            val barcodeScanner: BarcodeScanner = BarcodeScanning.getClient(getOptions())
            activeScanner = barcodeScanner
            // The analyzer and its callback both run on the main executor, so analyzeResult can
            // read fragment state directly.
            cameraController.setImageAnalysisAnalyzer(
                ContextCompat.getMainExecutor(requireContext()),
                MlKitAnalyzer(
                    listOf(barcodeScanner),
                    CameraController.COORDINATE_SYSTEM_VIEW_REFERENCED,
                    ContextCompat.getMainExecutor(requireContext()),
                ) { result: MlKitAnalyzer.Result? ->
                    analyzeResult(this@ScanQrCodeFragment, cameraController, barcodeScanner, result)
                },
            )
            // Binding to the fragment lets CameraX open and close the camera with the fragment's
            // lifecycle.
            cameraController.bindToLifecycle(this@ScanQrCodeFragment)

            it.controller = cameraController
        }
    }

    override fun onDestroy() {
        // Closed here because only the camera controller follows the lifecycle; the ML Kit scanner
        // has to be released by hand.
        activeScanner?.close()
        activeScanner = null
        super.onDestroy()
    }

    fun chooseOnGallery() {
        // ImageOnly limits the picker to images, and this contract returns a single Uri.
        pickMultipleVisualMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    fun onDismissButtonClicked() {
        onDismiss?.invoke()
    }
}
