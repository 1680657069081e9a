/*
 * Runs Drive queries through DriveFileRepository and posts each kind of result to its own LiveData
 * stream wrapped in an Event. A folder listing goes to the load-new or load-more stream depending
 * on the caller's isLoadNew flag, and a single-file lookup goes to resultQueryFile. The Drive
 * helper is stored on the shared repository, so it must be set before any query runs.
 */
package co.solvaza.printer.features.driveprinter.filebrowser

import androidx.lifecycle.MutableLiveData
import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.base_lib.data.remote.response.BaseResponse
import co.solvaza.printer.data.remote.FileDriveResponse
import co.solvaza.printer.features.driveprinter.DriveFileRepository
import co.solvaza.printer.utils.DriveServiceHelperCoroutines
import com.google.api.services.drive.model.File
import co.solvaza.printer.base_lib.utils.Event

class FileBrowserViewModel(val driveFileRepository: DriveFileRepository) : BaseViewModel() {

    // Captured once at construction; setDriveServiceHelper only updates the repository
    val driveServiceHelper = driveFileRepository.driveServiceHelper
    /**
     * Each stream starts with an Event holding a default BaseResponse; the fragment's observers
     * act only on SUCCESS with non-null data.
     */
    val resultQueryFilesByParentLoadMore = MutableLiveData<Event<BaseResponse<FileDriveResponse?>>>(Event(BaseResponse()))
    val resultQueryFilesByParentLoadNew = MutableLiveData<Event<BaseResponse<FileDriveResponse?>>>(Event(BaseResponse()))
    val resultQueryFile = MutableLiveData<Event<BaseResponse<File?>>>(Event(BaseResponse()))

    fun queryFile(id: String) {
        launchResponsibility(liveData = resultQueryFile) {
            driveFileRepository.queryFile(id)
        }
    }

    /**
     * The token selects a page: null asks for the first page, and the fragment passes the
     * adapter's next-page token when loading more.
     */
    fun queryFilesByParent(currentParentFolder: File, token: String? = null, isLoadNew: Boolean) {
        launchResponsibility(
            false,
            if (isLoadNew) resultQueryFilesByParentLoadNew else resultQueryFilesByParentLoadMore
        ) {
            driveFileRepository.queryFilesByParentCoroutines(token, currentParentFolder.id)
        }
    }

    /**
     * Null is accepted and stored unchanged on the repository.
     */
    fun setDriveServiceHelper(driveServiceHelper: DriveServiceHelperCoroutines?) {
        driveFileRepository.driveServiceHelper = driveServiceHelper
    }
}
