// Stand-in for CameraX view (androidx.camera:camera-view): the controller and the preview view over
// the stand-in camera of androidx/camera/core/CameraX.kt. While a controller is bound to a started
// lifecycle, its analyzer gets the camera's image once as a frame; takePicture captures it.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executor

abstract class CameraController internal constructor(context: Context) {
    private var cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()

    /**
     * The selector is stored but never read, so it picks no lens here, unlike CameraX, where it
     * chooses the camera that is bound.
     */
    fun setCameraSelector(cameraSelector: CameraSelector) {
        this.cameraSelector = cameraSelector
    }
    private var analysis: Pair<Executor, ImageAnalysis.Analyzer>? = null
    private val imageCapture = ImageCapture.Builder().build()
    internal var bound = false

    fun setImageAnalysisAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) {
        analysis = executor to analyzer
    }

    fun takePicture(outputFileOptions: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
        imageCapture.takePicture(outputFileOptions, executor, callback)
    }

    internal fun deliverFrame() {
        val (executor, analyzer) = analysis ?: return
        val frame = Camera.frame() ?: return
        executor.execute { if (bound) analyzer.analyze(frame) }
    }

    companion object {
        const val COORDINATE_SYSTEM_VIEW_REFERENCED = ImageAnalysis.COORDINATE_SYSTEM_VIEW_REFERENCED
    }
}

class LifecycleCameraController(context: Context) : CameraController(context) {
    private var owner: LifecycleOwner? = null
    private val observer = LifecycleEventObserver { _, event ->
        when (event) {
            // The analyzer gets one frame per ON_START, whereas CameraX keeps sending frames for
            // as long as the controller is bound.
            Lifecycle.Event.ON_START -> deliverFrame()
            Lifecycle.Event.ON_DESTROY -> unbind()
            else -> {}
        }
    }

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner) {
        unbind()
        owner = lifecycleOwner
        bound = true
        lifecycleOwner.lifecycle.addObserver(observer)
    }

    fun unbind() {
        bound = false
        owner?.lifecycle?.removeObserver(observer)
        owner = null
    }
}

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var controller: CameraController? = null
    val surfaceProvider = object : Preview.SurfaceProvider {}
}
