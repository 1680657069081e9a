/*
 * Keeps one process-wide, lazily created holder of captured image paths and removes captured files
 * from app storage. getOrCreateInstance reuses the stored instance or calls createInstance, which
 * always replaces it with a new empty list. clearCapturedFiles drops that instance, then deletes
 * three folders under the app's files directory, and logs any exception instead of throwing it.
 */
package unnamed

import co.solvaza.printer.App
import java.io.File

class CapturedImages(
    var imagePaths: MutableList<String>?,
) {
    companion object {
        private var instance: CapturedImages? = null

        fun getOrCreateInstance(): CapturedImages = instance ?: createInstance()

        fun createInstance(): CapturedImages {
            val capturedImages = CapturedImages(mutableListOf())
            instance = capturedImages
            return capturedImages
        }

        fun clearCapturedFiles() {
            var capturedImages: CapturedImages? = null
            try {
                capturedImages = getOrCreateInstance()
                // Code still holding the old instance now sees null paths, and the next
                // getOrCreateInstance call makes a new, empty one.
                capturedImages.imagePaths = null
                instance = null
                val filesDir = App.getApplicationContext2().filesDir
                val file =
                    File(
                        filesDir,
                        "captured",
                    )
                file.deleteRecursively()
                var file2 =
                    File(
                        App.getApplicationContext2().filesDir,
                        "My PDF Folder",
                    )
                file2.deleteRecursively()
                val path = filesDir.absoluteFile.path + "/scan_camera"
                file2 = File(path)
                file2.deleteRecursively()
            } catch (ex: Exception) {
                ToastUtils.logError(ex)
            }
        }
    }
}
