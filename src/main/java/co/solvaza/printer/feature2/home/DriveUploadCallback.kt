package co.solvaza.printer.feature2.home

import androidx.fragment.app.FragmentActivity
import co.solvaza.printer.utils.DriveServiceHelper
import java.io.File
import unnamed.gq1

// Standalone single-argument callback implementation
class DriveUploadCallback(
    private val file: File,
    private val helper: DriveServiceHelper,
    private val fragment: HomeFragment2,
    private val activity: FragmentActivity?
) : gq1 {
    /**
     * A non-String argument throws ClassCastException at the cast into saveFile.
     */
    override fun invoke(t: Any?) {
        // The stream is opened before saving and is closed by the complete listener, which
        // runs after success or failure, or at once when no save task is started.
        val fileOutputStream = file.outputStream()
        val task = try {
            helper.saveFile(t as String?, fileOutputStream)
        } catch (e: Throwable) {
            fileOutputStream.close()
            throw e
        }
        if (task == null) fileOutputStream.close()
        task
            ?.addOnSuccessListener { PickedFileHandler(fragment, file, activity).invoke(it) }
            ?.addOnFailureListener { fragment.onCreateFileGoogleDriveError() }
            ?.addOnCompleteListener { fileOutputStream.close() }
    }
}
