package co.solvaza.printer.features.camscan.scan

import androidx.lifecycle.viewModelScope
import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.base_lib.management.CamScanButton
import java.io.File
import kotlinx.coroutines.launch
import co.solvaza.printer.base_lib.management.CamScanActionEvent
import kotlinx.coroutines.Dispatchers
import unnamed.SchedulerProvider
import unnamed.EventBus

class CamScanViewModel(private val schedulers: SchedulerProvider) : BaseViewModel() {
    fun logCamScanActionEvent(buttonName: CamScanButton) {
        EventBus.post(CamScanActionEvent(buttonName))
    }

    /**
     * Returns at once. Each call launches its own coroutine on the IO dispatcher, and directory
     * children are deleted within that coroutine before the directory itself.
     */
    fun clearFolderSaving(fileOrDirectory: File) {
        viewModelScope.launch(Dispatchers.IO) {
            if (fileOrDirectory.isDirectory) {
                // listFiles returns null on an I/O error, leaving only the delete to be tried.
                fileOrDirectory.listFiles()?.let { array ->
                    for (child in array) {
                        child.deleteRecursively()
                    }
                }
            }
            // The result is ignored. File.delete fails on a directory that still has entries.
            fileOrDirectory.delete()
        }
    }

    companion object {
        private const val ROOT_PATH = "captured"
    }
}
