// Stand-in for CameraX's ML Kit analyzer (androidx.camera:camera-mlkit-vision): runs each ML Kit
// detector on a frame of the stand-in camera and hands the results to the consumer on its executor.
package androidx.camera.mlkit.vision

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.util.Consumer
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.interfaces.Detector
import java.util.concurrent.Executor

class MlKitAnalyzer(
    private val detectors: List<Detector<*>>,
    targetCoordinateSystem: Int,
    private val executor: Executor,
    private val consumer: Consumer<Result>,
) : ImageAnalysis.Analyzer {
    override fun analyze(image: ImageProxy) {
        val input = InputImage.fromBitmap(image.toBitmap(), 0)
        val tasks = detectors.map { it.process(input) }
        Tasks.whenAllComplete(tasks).addOnCompleteListener(executor) {
            image.close()
            consumer.accept(Result(detectors.zip(tasks).associate { (detector, task) -> detector to task.takeIf { it.isSuccessful }?.result }))
        }
    }

    class Result internal constructor(private val values: Map<Detector<*>, Any?>) {
        @Suppress("UNCHECKED_CAST")
        fun <T> getValue(detector: Detector<T>): T? = values[detector] as T?
    }
}
