/*
 * Wraps a Google Drive client for a print flow: a local document is uploaded into an app folder,
 * exported back as a PDF, and the Drive copy is deleted by default. Other calls list, search and
 * download Drive files. Methods returning Task run their blocking Drive calls one at a time on a
 * private single-thread executor. The suspend methods call execute() directly on whatever thread
 * or dispatcher the caller uses. Every Drive call reads the mutable drive field, and most return
 * null or an empty result when it is unset, so the client can be assigned after construction.
 */
package co.solvaza.printer.utils

import android.net.Uri
import co.solvaza.printer.data.remote.FileDriveResponse
import co.solvaza.printer.model.DownloadedFileWithMimeType
import co.solvaza.printer.model.FileSupportDriveConvert
import co.solvaza.printer.model.getAllSupportedMimeTypeFile
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File as DriveFile
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import unnamed.LegalUrls

class DriveServiceHelperCoroutines(driveService: Drive? = null) {

    /**
     * Because there is only one thread, Task-based calls queued here never overlap; each waits for
     * the previous one to finish.
     */
    private val mExecutor: Executor = Executors.newSingleThreadExecutor()

    var drive: Drive? = driveService

    /**
     * Writes doc to file with its security removed, then closes doc, so the caller must not use
     * the document afterwards. The task result is true on success.
     */
    fun copy(doc: PDDocument, file: File?): Task<Boolean> {
        return Tasks.call(
            mExecutor,
            Callable {
                return@Callable try {
                    val stream = FileOutputStream(file)
                    doc.setAllSecurityToBeRemoved(true)
                    doc.save(stream)
                    doc.close()
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Fails the task, so the caller's failure listener runs instead of printing.
                    throw e
                }
            },
        )
    }

    fun createFile(
        file: File?,
        inputStream: InputStream?,
        supportDriveConvert: FileSupportDriveConvert,
        extension: String?,
    ): Task<String?> {
        return Tasks.call(
            mExecutor,
            Callable {
                // The field is read once into a local, so reassigning drive during the call cannot
                // swap the client halfway through.
                val currentDrive = drive
                return@Callable if (currentDrive == null) {
                    null
                } else {
                    // Look for the app folder among the Drive folders, creating it when missing
                    val folders = currentDrive.files().list()
                        .setQ("mimeType = '$MIME_TYPE_FOLDER'")
                        .setSpaces("drive")
                        .execute()
                    // The first listed folder named FOLDER_NAME supplies folderID. Otherwise a new
                    // folder is created and its id is used, so "root" is never the final parent.
                    var isFolderFound = false
                    var folderID: String = "root"
                    for (folder in folders.files) {
                        if (folder.name == FOLDER_NAME) {
                            isFolderFound = true
                            folderID = folder.id
                            break
                        }
                    }
                    if (!isFolderFound) {
                        folderID = currentDrive.files()
                            .create(
                                DriveFile()
                                    .setMimeType(MIME_TYPE_FOLDER)
                                    .setName(FOLDER_NAME),
                            )
                            .setFields("id")
                            .execute().id
                    }

                    // The metadata MIME type comes from the category, while the uploaded bytes are
                    // typed by the extension lookup below. A null category or extension makes !!
                    // throw, which fails the task.
                    val metadata = DriveFile()
                        .setParents(listOf(folderID))
                        .setMimeType(supportDriveConvert.mimeTypeCategory!!.value)
                        .setName("document.tmp")

                    val convertMimeType = supportDriveConvert.findMimeTypeFileSupport(extension!!)

                    val mediaContent = FileContentModel(
                        type = convertMimeType?.value,
                        inputStream = inputStream,
                        file = file,
                    )

                    val googleFile = currentDrive.files().create(metadata, mediaContent)
                        .execute() ?: throw IOException("Null result when requesting file creation.")
                    googleFile.id
                }
            },
        )
    }

    suspend fun createFileCoroutines(
        file: File,
        inputStream: InputStream,
        supportDriveConvert: FileSupportDriveConvert,
        extension: String,
    ): DriveFile? {
        // Same upload as createFile, except the app folder is found by an exact-name query that
        // does not check the MIME type. The whole DriveFile is returned instead of only its id.
        val currentDrive = drive ?: return null
        val folderID = queryFileByName(FOLDER_NAME)?.id ?: currentDrive.files()
            .create(
                DriveFile()
                    .setMimeType(MIME_TYPE_FOLDER)
                    .setName(FOLDER_NAME),
            )
            .setFields("id")
            .execute().id

        val metadata = DriveFile()
            .setParents(listOf(folderID))
            .setMimeType(supportDriveConvert.mimeTypeCategory!!.value)
            .setName("document")

        val convertMimeType = supportDriveConvert.findMimeTypeFileSupport(extension)

        val mediaContent = FileContentModel(
            type = convertMimeType?.value,
            inputStream = inputStream,
            file = file,
        )

        val googleFile = currentDrive.files().create(metadata, mediaContent)
            .execute() ?: throw IOException("Null result when requesting file creation.")
        return googleFile
    }

    /**
     * Downloads Drive's PDF export of fileId into path, creating the local file first, and then
     * deletes the Drive file by default. If drive is null, the already opened stream is closed and
     * null is returned, which leaves an empty file at path.
     */
    suspend fun exportFilePDFCoroutines(
        fileId: String,
        path: String,
        isDeleteFileDrive: Boolean = true,
    ): DownloadedFileWithMimeType? {
        val file = java.io.File(path)
        if (!file.exists()) {
            file.createNewFile()
        }
        val outputStream: OutputStream = FileOutputStream(path)
        val currentDrive = drive ?: run { outputStream.close(); return null }
        // use closes the stream even if the export throws, and the delete below runs only after
        // the download has completed.
        outputStream.use {
            currentDrive
                .files()
                .export(fileId, MIME_TYPE_EXPORT_PDF)
                .executeMediaAndDownloadTo(it)
        }
        if (isDeleteFileDrive) {
            currentDrive
                .files()
                .delete(fileId)
                .execute()
        }
        return DownloadedFileWithMimeType(Uri.fromFile(file), MIME_TYPE_EXPORT_PDF)
    }

    /**
     * Collects every non-trashed file page by page: each response's nextPageToken feeds the next
     * request until Drive returns none. When drive is null the result is an empty list.
     */
    fun queryFileById(): Task<List<DriveFile>> {
        return Tasks.call(
            mExecutor,
            Callable {
                val result = mutableListOf<DriveFile>()
                val currentDrive = drive
                if (currentDrive != null) {
                    var pageToken: String? = null
                    do {
                        val files = currentDrive.files().list().setQ("trashed=false")
                            .setSpaces("drive")
                            .setFields(fieldQueryForList)
                            .setPageToken(pageToken).execute()
                        result.addAll(files.files)
                        pageToken = files.nextPageToken
                    } while (pageToken != null)
                }
                return@Callable result
            },
        )
    }

    /**
     * Backslashes are escaped before quotes, because the reverse order would double the backslash
     * added for each quote. For O'Neil the query holds name= 'O\'Neil'. Only the first match is
     * returned, or null.
     */
    suspend fun queryFileByName(name: String): DriveFile? {
        return drive?.files()?.list()
            ?.setQ(
                "trashed=false and name= \'${name.replace("\\", "\\\\").replace("'", "\\'")}\'",
            )?.setFields(fieldQueryForList)?.setPageSize(1)
            ?.execute()?.files?.firstOrNull()
    }

    /**
     * Returns one page of up to PER_PAGE_ITEM non-trashed children of folderId, limited to the
     * supported MIME types plus folders. The response carries both the next token and the token
     * used for this page. When drive is null it holds an empty list and a null next token.
     */
    suspend fun queryFilesByParent(
        pageToken: String?,
        folderId: String,
    ): FileDriveResponse {
        val result = mutableListOf<DriveFile>()
        val res =
            drive?.files()?.list()?.setOrderBy("folder")
                ?.setQ(
                    "trashed=false and '$folderId' in parents and (${genQueryMimeTypeFilter(
                        ALL_MIME_TYPE_SUPPORTED,
                    )})",
                )
                ?.setPageSize(PER_PAGE_ITEM)
                ?.setSpaces("drive")
                ?.setFields(fieldQueryForList)
                ?.setPageToken(pageToken)
                ?.execute()
        res?.let { result.addAll(it.files) }
        return FileDriveResponse(result, res?.nextPageToken, pageToken)
    }

    /**
     * Export and delete both run on the executor, and the task result is always null. When drive
     * is null the export is skipped, and if deletion is requested the !! throws and fails the
     * task.
     */
    fun saveFile(
        fileId: String?,
        outputStream: OutputStream?,
        isDeleteFileDrive: Boolean = true,
    ): Task<Void> {
        return Tasks.call(
            mExecutor,
            Callable {
                drive
                    ?.files()
                    ?.export(fileId, MIME_TYPE_EXPORT_PDF)
                    ?.executeMediaAndDownloadTo(outputStream)

                if (isDeleteFileDrive) {
                    drive!!
                        .files()
                        .delete(fileId)
                        .execute()
                }
                return@Callable null
            },
        )
    }

    /**
     * Downloads raw bytes with get rather than export, so no conversion happens. With
     * isContainExtension, absolutePath /cache/doc and fileExtension pdf give /cache/doc.pdf. The
     * returned MIME type is the one on the passed DriveFile.
     */
    suspend fun saveFileCoroutines(
        file: DriveFile,
        absolutePath: String,
        isContainExtension: Boolean = true,
    ): DownloadedFileWithMimeType? {
        val path = if (isContainExtension) {
            "$absolutePath.${file.fileExtension}"
        } else {
            absolutePath
        }
        val dstFile = java.io.File(path)
        if (!dstFile.exists()) {
            dstFile.createNewFile()
        }
        val outputStream: OutputStream = FileOutputStream(path)
        val model = drive?.files()?.get(file.id) ?: run { outputStream.close(); return null }
        outputStream.use { model.executeMediaAndDownloadTo(it) }
        return DownloadedFileWithMimeType(Uri.fromFile(dstFile), file.mimeType)
    }

    /**
     * Uses the same paging as queryFilesByParent, but has no parent filter. It matches names
     * containing key among files owned by the current user.
     */
    suspend fun searchFileByName(
        pageToken: String?,
        key: String,
    ): FileDriveResponse {
        val result = mutableListOf<DriveFile>()
        val res =
            drive?.files()?.list()?.setOrderBy("folder")
                ?.setQ(
                    "trashed=false and 'me' in owners and name contains \'${key.replace("\\", "\\\\").replace("'", "\\'")}\' and (${genQueryMimeTypeFilter(
                        ALL_MIME_TYPE_SUPPORTED,
                    )})",
                )
                ?.setPageSize(PER_PAGE_ITEM)
                ?.setSpaces("drive")
                ?.setFields(fieldQueryForList)
                ?.setPageToken(pageToken)
                ?.execute()
        res?.let { result.addAll(it.files) }

        return FileDriveResponse(result, res?.nextPageToken, pageToken)
    }

    /**
     * Fetches one file's metadata with the fields in fieldQueryForFile; returns null when drive is
     * unset.
     */
    suspend fun queryFileById(fileId: String): DriveFile? {
        return drive?.files()?.get(fileId)?.setFields(fieldQueryForFile)?.execute()
    }

    // Builds an "or" chain of mimeType clauses, always letting folders through
    private fun genQueryMimeTypeFilter(listMimeTypeSupported: List<String>): String {
        // With one type, for example application/pdf, the result is mimeType = 'application/pdf'
        // followed by the folder clause. An empty list returns an empty string without the folder
        // clause, because return skips the appended text.
        return when {
            listMimeTypeSupported.size > 1 -> {
                var list: String = ""
                (0..listMimeTypeSupported.lastIndex step 1).map {
                    listMimeTypeSupported[it]
                }.map {
                    " or mimeType = \'$it\'"
                }.forEach {
                    list += it
                }
                "mimeType = \'${listMimeTypeSupported.first()}\'$list"
            }
            listMimeTypeSupported.size == 1 -> {
                "mimeType = \'${listMimeTypeSupported.first()}\'"
            }
            else -> return ""
        } + "or mimeType = \'$MIME_TYPE_FOLDER\'"
    }

    companion object {
        private const val FOLDER_NAME = "Android_Printer"
        private const val MIME_TYPE_FOLDER = "application/vnd.google-apps.folder"
        private const val MIME_TYPE_EXPORT_PDF = "application/pdf"
        /**
         * This is a getter, so the list is rebuilt from the three LegalUrls sources on every
         * access.
         */
        val ALL_MIME_TYPE_SUPPORTED: List<String>
            get() = LegalUrls.driveConvertSupporters().getAllSupportedMimeTypeFile().toMutableList().apply {
                addAll(LegalUrls.getExportPdfMimeTypes())
                addAll(LegalUrls.getNotConvertMimeTypes())
            }
    }

    private val PER_PAGE_ITEM = 50

    /**
     * nextPageToken must be requested alongside files; otherwise responses omit it and paging
     * stops after the first page.
     */
    private val fieldQueryForList =
        "nextPageToken, files(id, name, parents, ownedByMe, mimeType, modifiedByMe, trashed, iconLink, createdTime, fileExtension)"

    /**
     * This is the single-file form for get, which returns a bare file rather than a files list.
     */
    private val fieldQueryForFile =
        "id, name, parents, ownedByMe, mimeType, modifiedByMe, trashed, iconLink, createdTime, fileExtension"
}
