// Stand-in for ML Kit's detector interface (com.google.mlkit:vision-interfaces), which the barcode
// scanner stand-in implements and the CameraX ML Kit analyzer stand-in runs.
package com.google.mlkit.vision.interfaces

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable

interface Detector<DetectionResultT> : Closeable {
    fun process(image: InputImage): Task<DetectionResultT>
}
