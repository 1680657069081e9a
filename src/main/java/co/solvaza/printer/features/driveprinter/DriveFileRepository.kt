/*
 * Runs Google Drive operations through driveServiceHelper, wrapping each suspend call in
 * BaseResponse.createBaseResponse. Every method hands its arguments to one helper call, except
 * convertFilePDF. That method downloads the source file, uploads the local copy through the
 * matching convert supporter, then exports the uploaded copy as a PDF. driveServiceHelper must be
 * assigned before any call.
 */
package co.solvaza.printer.features.driveprinter

import androidx.core.net.toFile
import co.solvaza.printer.base_lib.data.remote.response.BaseResponse
import co.solvaza.printer.model.findSupporter
import co.solvaza.printer.utils.DriveServiceHelperCoroutines
import com.google.api.services.drive.model.File
import java.io.FileInputStream
import unnamed.LegalUrls

class DriveFileRepository {


    /**
     * While this is null, each block evaluates to null, because every helper call goes through a
     * safe call.
     */
    var driveServiceHelper: DriveServiceHelperCoroutines? = null


    internal suspend fun saveFileNotConvert(
        fileMeta: File, outFilePath: String
    ) = BaseResponse.createBaseResponse {
        driveServiceHelper?.saveFileCoroutines(
            fileMeta, outFilePath, isContainExtension = false
        )
    }

    internal suspend fun exportFilePDF(
        outFileName: String, fileResource: File, allow2Print: Boolean
    ) = BaseResponse.createBaseResponse {
        driveServiceHelper?.exportFilePDFCoroutines(
            fileResource.id, outFileName, allow2Print
        )
    }

    internal suspend fun queryFilesByParentCoroutines(
        fileId: String?, mimeType: String
    ) = BaseResponse.createBaseResponse {
        driveServiceHelper?.queryFilesByParent(fileId, mimeType)
    }

    internal suspend fun queryFile(
        fileId: String
    ) = BaseResponse.createBaseResponse {
        driveServiceHelper?.queryFileById(fileId)
    }

    internal suspend fun searchFileByName(
        searchText: String?,
        mimeType: String
    ) = BaseResponse.createBaseResponse {
        driveServiceHelper?.searchFileByName(searchText, mimeType)
    }

    internal suspend fun convertFilePDF(
        outFileName: String, fileResource: File, pdfFileName: String
    ) = BaseResponse.createBaseResponse {

        // The helper's default arguments apply here, whereas saveFileNotConvert passes
        // isContainExtension = false.
        val convertedDownloadedFile = driveServiceHelper?.saveFileCoroutines(
            fileResource, outFileName
        )

        // Every "$" is removed before matching, so "docx$" is looked up as "docx".
        val fileType = LegalUrls.driveConvertSupporters().findSupporter(
            fileResource.fileExtension.replace("$", "")
        )

        var createdFile: File? = null

        // The upload runs only when a supporter matched and the download gave a non-null uri;
        // otherwise createdFile stays null.
        if (fileType != null && convertedDownloadedFile != null) {
            val uri = convertedDownloadedFile.uri
            if (uri != null) {
                // use closes the stream once createFileCoroutines returns or throws.
                FileInputStream(uri.toFile()).use { fileInputStream ->
                    createdFile =
                        driveServiceHelper?.createFileCoroutines(
                            file = uri.toFile(),
                            fileInputStream,
                            fileType, fileResource.fileExtension
                        )
                }
            }
        }
        // When nothing was uploaded, the block yields null and the export is skipped.
        val createdFileCompleted = createdFile ?: return@createBaseResponse null

        // The export uses the uploaded copy's id rather than the source file's id, and its result
        // becomes the block's value.
        driveServiceHelper?.exportFilePDFCoroutines(
            createdFileCompleted.id, pdfFileName, isDeleteFileDrive = true
        )
    }

}
