// Stand-in for CameraX core (androidx.camera:camera-core): there is no camera here. The "camera" is
// the image file that the system property "camera.image" names: a capture writes that file's bytes
// into the output file, and an analysis frame is that image decoded. Without the file the camera
// gives no frames and each capture fails.
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.util.concurrent.Executor

/** The device: the image file named by [IMAGE_PROPERTY], read anew at each use. */
internal object Camera {
    const val IMAGE_PROPERTY = "camera.image"

    fun image(): File? = System.getProperty(IMAGE_PROPERTY)?.let(::File)?.takeIf { it.isFile }

    fun frame(): ImageProxy? = image()?.inputStream()?.use(BitmapFactory::decodeStream)?.let { bitmap ->
        object : ImageProxy {
            override val width get() = bitmap.width
            override val height get() = bitmap.height
            override fun toBitmap() = bitmap
            override fun close() {}
        }
    }
}

class CameraSelector private constructor(val lensFacing: Int?) {
    class Builder {
        private var lensFacing: Int? = null
        fun requireLensFacing(lensFacing: Int) = apply { this.lensFacing = lensFacing }
        fun build() = CameraSelector(lensFacing)
    }

    companion object {
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1
    }
}

class Preview private constructor() {
    /** Where a preview would be drawn; this camera draws none. */
    interface SurfaceProvider

    class Builder {
        fun build() = Preview()
    }

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {}
}

interface ImageProxy : AutoCloseable {
    val width: Int
    val height: Int
    fun toBitmap(): Bitmap
}

class ImageAnalysis private constructor() {
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    companion object {
        const val COORDINATE_SYSTEM_ORIGINAL = 0
        const val COORDINATE_SYSTEM_VIEW_REFERENCED = 1
    }
}

class ImageCapture private constructor() {
    class Builder {
        fun build() = ImageCapture()
    }

    class OutputFileOptions private constructor(val file: File) {
        class Builder(private val file: File) {
            fun build() = OutputFileOptions(file)
        }
    }

    class OutputFileResults internal constructor(val savedUri: Uri?)

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)
        fun onError(exception: ImageCaptureException)
    }

    /** Writes the camera's image into the output file, then tells [callback] on [executor]. */
    fun takePicture(outputFileOptions: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) {
        val image = Camera.image()
        if (image == null) {
            executor.execute { callback.onError(ImageCaptureException(ERROR_CAMERA_CLOSED, "No camera image: ${Camera.IMAGE_PROPERTY} names no file", null)) }
            return
        }
        val output = outputFileOptions.file
        try {
            image.copyTo(output, overwrite = true)
            executor.execute { callback.onImageSaved(OutputFileResults(Uri.fromFile(output))) }
        } catch (e: Exception) {
            executor.execute { callback.onError(ImageCaptureException(ERROR_FILE_IO, "Failed to write $output", e)) }
        }
    }

    companion object {
        const val ERROR_FILE_IO = 1
        const val ERROR_CAMERA_CLOSED = 3
    }
}

class ImageCaptureException(val imageCaptureError: Int, message: String, cause: Throwable?) : Exception(message, cause)
