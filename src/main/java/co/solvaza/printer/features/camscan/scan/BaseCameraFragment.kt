/*
 * setupView adds the preview layout to the subclass's root and the controls inside it, lets the
 * subclass wire its buttons, then opens the camera unless the fragment is hidden. Opening calls
 * startCamera at once when the permission is held. Otherwise it goes through the permission
 * request, whose grant calls startCamera later. cameraController is non-null only while a
 * controller is bound. That keeps startCamera from binding twice and makes a photo tap do nothing
 * while the camera is stopped. Hiding the fragment or destroying its view unbinds the controller
 * and drops it.
 */
package co.solvaza.printer.features.camscan.scan

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.databinding.CameraUiContainerBinding
import co.solvaza.printer.databinding.FragmentCameraBinding
import java.io.File
import unnamed.logException

/**
 * A camera screen: the preview (fragment_camera) and the camera controls (camera_ui_container) go
 * over the subclass's own layout. The camera runs while the screen is shown and the CAMERA
 * permission is granted (it is asked for when the screen shows); a photo is taken into the app's
 * "captured" folder and its uri handed to onNewImageSaved.
 */
abstract class BaseCameraFragment<T : ViewBinding>(clazz: Class<T>) : BaseFragment<T>(clazz) {
    private var cameraBinding: FragmentCameraBinding? = null
    private var cameraUiContainerBinding: CameraUiContainerBinding? = null
    private var cameraController: LifecycleCameraController? = null

    /**
     * Registered in a field initializer, since the activity result API needs registration before
     * the fragment is created. A denial leaves the camera off.
     */
    private val requestCameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) startCamera()
        }

    fun getCameraUiContainerBinding(): CameraUiContainerBinding? = cameraUiContainerBinding

    /** The camera has one lens here, so switching is never enabled. */
    abstract fun onEnableSwitchCameraButton(isEnable: Boolean)

    abstract fun onSetOnClickListenerButton()

    abstract fun onNewImageSaved(savedUri: Uri?)

    override fun setupView(savedInstanceState: Bundle?) {
        // If the subclass's root is not a ViewGroup, no camera layout is added and openCamera
        // later returns at once.
        val root = viewbinding?.root as? ViewGroup ?: return
        cameraBinding = FragmentCameraBinding.inflate(layoutInflater, root, true).also {
            // The controls are nested in the preview layout's cameraContainer.
            cameraUiContainerBinding = CameraUiContainerBinding.inflate(layoutInflater, it.cameraContainer, true)
        }
        // Called after both inflations, so the subclass can reach the controls through
        // getCameraUiContainerBinding.
        onSetOnClickListenerButton()
        if (!isHidden) openCamera()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) stopCamera() else openCamera()
    }

    private fun openCamera() {
        // There is no camera before setupView has inflated the preview, or after onDestroyView has
        // cleared it.
        if (cameraBinding == null) return
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            requestCameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    private fun startCamera() {
        // Ignores a permission grant that arrives after the camera is already running or after the
        // view is gone.
        if (cameraController != null || cameraBinding == null) return
        cameraController = LifecycleCameraController(requireContext()).also {
            // Bound to the view's lifecycle, so the camera also stops with the view.
            it.bindToLifecycle(viewLifecycleOwner)
            cameraBinding?.previewCamerax?.controller = it
        }
        onEnableSwitchCameraButton(false)
    }

    /** Takes a photo into filesDir/captured; nothing happens before the camera has started. */
    open fun onButtonTakePhotoClick() {
        val controller = cameraController ?: return
        // mkdirs does nothing when the folder exists. createTempFile makes a new file with a
        // unique name between IMG_ and .jpg, so photos do not overwrite each other.
        val folder = File(requireContext().filesDir, "captured").apply { mkdirs() }
        val photo = File.createTempFile("IMG_", ".jpg", folder)
        controller.takePicture(
            ImageCapture.OutputFileOptions.Builder(photo).build(),
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // savedUri may be null, so the photo file's own uri is used instead.
                    onNewImageSaved(outputFileResults.savedUri ?: Uri.fromFile(photo))
                }

                override fun onError(exception: ImageCaptureException) {
                    // Removes the empty or partial file left by the failed shot.
                    photo.delete()
                    logException(exception)
                }
            },
        )
    }

    private fun stopCamera() {
        // Clearing the field lets a later openCamera start a new controller.
        cameraController?.unbind()
        cameraController = null
    }

    override fun onDestroyView() {
        // The camera is unbound before the bindings it draws into are dropped.
        stopCamera()
        cameraUiContainerBinding = null
        cameraBinding = null
        super.onDestroyView()
    }
}
