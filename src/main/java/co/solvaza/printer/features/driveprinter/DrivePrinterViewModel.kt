/*
 * Lets a user sign in to Google Drive, browse folders and turn a chosen file into a local PDF or
 * saved copy. A folder stack in _treeFiles tracks where the user is browsing, and
 * liveDataSizeOfTreeFiles keeps its size. onFileSelected checks the daily usage limit first. It
 * then picks a repository save, convert or export call by MIME type, and every one of those calls
 * reports through resultDowloadedSupported. signOut revokes access through googleSignInClient,
 * which must be assigned beforehand, and reports through resultSignOut.
 */
package co.solvaza.printer.features.driveprinter

import androidx.lifecycle.MutableLiveData
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.base_lib.data.remote.response.BaseResponse
import co.solvaza.printer.model.DownloadedFileWithMimeType
import co.solvaza.printer.model.FileSupportDriveConvert
import co.solvaza.printer.model.getAllSupportedMimeTypeFile
import co.solvaza.printer.utils.DriveServiceHelperCoroutines
import co.solvaza.printer.utils.KeyUtils
import co.solvaza.printer.utils.limitationwithday.LimitationWithDayManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.services.drive.model.File
import co.solvaza.printer.base_lib.utils.Event
import unnamed.LegalUrls

class DrivePrinterViewModel(
    private val driveFileRepository: DriveFileRepository,
    private val limitationWithDayManager: LimitationWithDayManager,
    val billingClientManager: BillingClientManager,
) : BaseViewModel() {
    /**
     * signOut depends on this; while it is null the safe-call chain skips revocation and attaches
     * no listeners, so resultSignOut is left in its loading state.
     */
    var googleSignInClient: GoogleSignInClient? = null

    /**
     * An ID token is requested only when KeyUtils returns a non-null key; the scopes ask for
     * read-only Drive access plus access to files the app opens or creates.
     */
    val signInOptions: GoogleSignInOptions =
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .apply { KeyUtils.getGoogleSignInKey()?.let { requestIdToken(it) } }
            .requestScopes(
                Scope("https://www.googleapis.com/auth/drive.readonly"),
                Scope("https://www.googleapis.com/auth/drive.file"),
            )
            .build()

    var isSearchMode = MutableLiveData(Event<Boolean?>(null))

    var googleAccount = MutableLiveData(Event<GoogleSignInAccount?>(null))

    var isHaveSignedBefore = MutableLiveData(Event<Boolean?>(null))

    var showDsForLockPremium = MutableLiveData(Event(false))

    // The setter stores the helper and forwards it to the repository
    var driveServiceHelper: DriveServiceHelperCoroutines? = driveFileRepository.driveServiceHelper
        set(value) {
            field = value
            driveFileRepository.driveServiceHelper = value
        }

    /**
     * Default output names used by the convert, export and save calls unless a caller passes
     * others.
     */
    var outExportPDF = "data.pdf"

    var outDownloadedFile = "data"

    /**
     * Navigation stack of folders: the last element is the current parent, and an empty list means
     * getCurrentParentFolder returns null.
     */
    private val _treeFiles = mutableListOf<File>()

    /**
     * Kept equal to the size of _treeFiles by the add, clear and removeLast methods.
     */
    private val liveDataSizeOfTreeFiles = MutableLiveData(0)

    val resultDowloadedSupported =
        MutableLiveData(Event(BaseResponse<DownloadedFileWithMimeType?>()))

    val resultSignOut = MutableLiveData(Event(BaseResponse<Unit?>()))

    val loadingCounter: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * All three file paths post to the same LiveData, so an observer sees one result stream
     * whichever path ran.
     */
    private fun convertFilePDF(
        file: File,
        downloadedFileName: String = outDownloadedFile,
        exportFileName: String = outExportPDF,
    ) {
        launchResponsibility(
            showLoading = false,
            liveData = resultDowloadedSupported,
            responsibleCalling = {
                driveFileRepository.convertFilePDF(
                    downloadedFileName,
                    file,
                    exportFileName,
                )
            },

        )
    }

    fun exportPdfFile(file: File, pathFileOutputPDF: String = outExportPDF) {
        launchResponsibility(
            showLoading = false,
            liveData = resultDowloadedSupported,
            responsibleCalling = {
                driveFileRepository.exportFilePDF(
                    pathFileOutputPDF,
                    file,
                    false,
                )
            },
        )
    }

    fun saveFileNotConvert(file: File, pathFileOutputPDF: String = outExportPDF) {
        launchResponsibility(
            showLoading = false,
            liveData = resultDowloadedSupported,
            responsibleCalling = {
                driveFileRepository.saveFileNotConvert(
                    file,
                    pathFileOutputPDF,
                )
            },
        )
    }

    /**
     * Pass false when the caller manages loadingFlag itself; otherwise the INCREASE here is
     * matched by a DECREASE in whichever listener runs.
     */
    fun signOut(isUpdateLoadingFlag: Boolean = true) {
        if (isUpdateLoadingFlag) {
            loadingFlag.value = Event(Loading.INCREASE)
        }

        // Loading is posted before the asynchronous revoke, so observers see progress until a
        // listener replaces it.
        resultSignOut.value = Event(BaseResponse.loading(null))

        googleSignInClient?.revokeAccess()
            ?.addOnSuccessListener {
                resultSignOut.value = Event(BaseResponse.success(null))

                if (isUpdateLoadingFlag) {
                    loadingFlag.value = Event(Loading.DECREASE)
                }
            }
            ?.addOnFailureListener {
                // The failure's throwable is wrapped through BaseResponse.toException before it is
                // posted.
                resultSignOut.value = Event(BaseResponse.error(null, BaseResponse.toException(it)))

                if (isUpdateLoadingFlag) {
                    loadingFlag.value = Event(Loading.DECREASE)
                }
            }
    }

    fun addToFileTree(file: File) {
        liveDataSizeOfTreeFiles.value = liveDataSizeOfTreeFiles.value?.plus(1)
        _treeFiles.add(file)
    }

    fun clearFileTree() {
        liveDataSizeOfTreeFiles.value = 0
        _treeFiles.clear()
    }

    fun removeLastOfFileTree() {
        // Call only when the stack is non-empty, because removeLast throws NoSuchElementException
        // on an empty list.
        liveDataSizeOfTreeFiles.value = liveDataSizeOfTreeFiles.value?.minus(1)
        _treeFiles.removeLast()
    }

    fun getCurrentParentFolder(): File? {
        return _treeFiles.lastOrNull()
    }

    fun getTreeFiles(): List<File> {
        // Returns a snapshot copy, so callers cannot change the internal stack.
        return _treeFiles.toList()
    }

    override fun onCleared() {
        loadingCounter.value = 0
        super.onCleared()
    }

    /**
     * The branches are checked in order and the first match wins. A PDF is saved unchanged even if
     * PDF also appears in a later list, and a MIME type in no list does nothing.
     */
    fun onFileSelected(file: File) {
        val actualTask = {
            val mimeType = file.mimeType
            if (mimeType == FileSupportDriveConvert.MimeTypeFileSupport.PDF.value) {
                saveFileNotConvert(file)
            } else if (LegalUrls.driveConvertSupporters().getAllSupportedMimeTypeFile().contains(mimeType)) {
                convertFilePDF(file)
            } else if (LegalUrls.getExportPdfMimeTypes().contains(mimeType)) {
                exportPdfFile(file)
            } else if (LegalUrls.getNotConvertMimeTypes().contains(mimeType)) {
                saveFileNotConvert(file)
            }
        }

        // Under and at the limit, the same task runs; only over the limit is the file skipped, and
        // the premium-lock dialog flag is raised instead.
        limitationWithDayManager.checkAndInvokeWithPurchaseStatus(
            key = LimitationWithDayManager.KeyLimitationWithDay.PREMIUM_PRINT_FILE_DRIVE,
            billingClientManager = billingClientManager,
            onUnderLimit = actualTask,
            onAtLimit = actualTask,
            onOverLimit = {
                showDsForLockPremium.value = Event(true)
            },
        )
    }
}
