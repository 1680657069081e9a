/*
 * Runs Drive file searches by name through the repository and sends each outcome to one of two
 * observable results: one for a fresh search and one for loading further results. The caller's
 * isLoadNew flag picks the target. The Drive service helper is shared with the repository through
 * a forwarding setter.
 */
package co.solvaza.printer.features.driveprinter.filesearching

import androidx.lifecycle.MutableLiveData

import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.base_lib.data.remote.response.BaseResponse
import co.solvaza.printer.data.remote.FileDriveResponse
import co.solvaza.printer.features.driveprinter.DriveFileRepository
import co.solvaza.printer.utils.DriveServiceHelperCoroutines

import co.solvaza.printer.base_lib.utils.Event

class FileSearchingViewModel(
    val driveFileRepository: DriveFileRepository
) : BaseViewModel() {
    /**
     * Both result holders start with an Event wrapping an empty BaseResponse, so each holds a
     * value before any search runs.
     */
    val resultQueryFilesLoadMore: MutableLiveData<Event<BaseResponse<FileDriveResponse?>>> =
        MutableLiveData(Event(BaseResponse()))
    val resultQueryFilesLoadNew: MutableLiveData<Event<BaseResponse<FileDriveResponse?>>> =
        MutableLiveData(Event(BaseResponse()))
    // Setting forwards to the repository; the value read here stays the one taken at construction.
    var driveServiceHelper: DriveServiceHelperCoroutines? = driveFileRepository.driveServiceHelper
        set(serviceHelperCoroutines) {
            driveFileRepository.driveServiceHelper = serviceHelperCoroutines
        }
    var querySearching: String? = null

    fun searchFileByName(
        query: String,
        folderId: String? = null,
        isLoadNew: Boolean
    ) {
        launchResponsibility(
            showLoading = false,
            liveData = if (isLoadNew) {
                resultQueryFilesLoadNew
            } else {
                resultQueryFilesLoadMore
            }
        ) {
            // The repository takes folderId first and the query second, the reverse of this
            // method's parameter order; folderId stays null unless the caller passes one.
            driveFileRepository.searchFileByName(folderId, query)
        }
    }
}
