/*
 * Moves documents between the device and the signed-in user's Google Drive for printing. A
 * download picks its route by the Drive MIME type. Raw types are copied to app storage. Types with
 * a convert supporter are copied, uploaded again under the supporter's category type and then
 * exported as PDF. Export-only types are exported straight to PDF. An upload reads a content URI,
 * puts it in a per-group subfolder under the APP_PATH root and shares it with an email taken from
 * the group. Each Drive call builds a fresh client, and the two path fields that downloadFile sets
 * are read by the helpers that run after it.
 */
package co.solvaza.printer.data.firebase.storage

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.net.toFile
import co.solvaza.printer.App
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.model.Resource
import co.solvaza.printer.data.firebase.entity.Group
import co.solvaza.printer.features.printshare.utils.underscoresToDots
import co.solvaza.printer.model.DownloadedFileWithMimeType
import co.solvaza.printer.model.FileSupportDriveConvert
import co.solvaza.printer.model.findSupporter
import co.solvaza.printer.model.getAllSupportedMimeTypeFile
import co.solvaza.printer.utils.FileContentModel
import co.solvaza.printer.utils.FileUtils
import co.solvaza.printer.utils.Utils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.Permission
import java.io.IOException
import java.io.InputStream
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.DriveStorage
import unnamed.LegalUrls

/**
 * Callers are expected to use getInstance. The held context serves the content resolver, the
 * sign-in lookup and the app name.
 */
class DriveStorageDataSource(private val context: Context) : DriveStorage {

    /**
     * This is where PDF exports are written. It stays empty until downloadFile sets it, so
     * exportPdf and convertAndExport depend on downloadFile having run first.
     */
    private var pdfPath: String = ""
    /**
     * This is where raw downloads are written: pdfPath plus the Drive file extension.
     */
    private var pathWithExtension: String = ""

    override fun downloadFile(file: File): DownloadedFileWithMimeType? {
        // Both paths are fixed names under filesDir, so each download overwrites the one before
        // it. With filesDir /files and extension docx, pdfPath is /files/data.pdf and
        // pathWithExtension is /files/data.pdf.docx.
        pdfPath = "${App.getInstance().filesDir.absolutePath}/data.pdf"
        pathWithExtension = "${pdfPath}.${file.fileExtension}"
        // Branches are tested in order and the first match wins. A PDF, or a type found in both
        // lists, is downloaded as-is. An unmatched type returns null and writes nothing.
        return when (file.mimeType) {
            FileSupportDriveConvert.MimeTypeFileSupport.PDF.value -> downloadToPdf(file)
            in LegalUrls.getNotConvertMimeTypes() -> downloadToPdf(file)
            in LegalUrls.driveConvertSupporters().getAllSupportedMimeTypeFile() -> convertAndExport(file)
            in LegalUrls.getExportPdfMimeTypes() -> exportPdf(file.id)
            else -> null
        }
    }

    override fun getFile(fileId: String): File? {
        return try {
            val service = getDriveService() ?: return null
            // The field mask limits the response to these properties, so nothing else is set on
            // the returned File.
            val getRequest =
                service.files()
                    .get(fileId)
                    .setFields(
                        "id, name, parents, ownedByMe, mimeType, modifiedByMe, trashed, iconLink, createdTime, fileExtension"
                    )
            val googleFile = getRequest.execute() ?: return null
            // A file in the trash is reported as missing.
            if (googleFile.trashed) return null
            return googleFile
        } catch (e: Exception) {
            // Any failure becomes null, so callers cannot tell an error from a missing file.
            null
        }
    }

    /**
     * The flow is cold, so the upload runs each time it is collected and emits one Success or
     * Error per run.
     */
    override fun createFile(group: Group, uri: Uri): Flow<Resource<File>> =
        flow {
            try {
                val createFile: File? = uploadUriToDrive(group, uri = uri)
                if (createFile != null) {
                    emit(Resource.Success(createFile))
                } else {
                    emit(Resource.Error("Null result when requesting file creation."))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e.message))
            }
        }

    /**
     * Errors are swallowed, and without a signed-in account nothing is sent, so the caller gets no
     * outcome either way.
     */
    override fun deleteFile(fileId: String) {
        try {
            val driveService = getDriveService()
            driveService?.files()?.delete(fileId)?.execute()
        } catch (e: Exception) {
        }
    }

    /**
     * The raw bytes are downloaded to pathWithExtension, that local copy is uploaded under the
     * supporter's category type, and the uploaded copy is exported as PDF to pdfPath. The result
     * is null when the download, the supporter lookup or the upload yields nothing.
     */
    fun convertAndExport(file: File): DownloadedFileWithMimeType? {
        val pdfFile: DownloadedFileWithMimeType? = downloadToPdf(file)
        // The supporter is found by file extension with '$' characters removed, while
        // uploadUriToDrive finds it by MIME type.
        val supportFileType = LegalUrls.driveConvertSupporters()
            .findSupporter(file.fileExtension.replace("$", ""))
        pdfFile?.uri?.let { pdf ->
            if (supportFileType == null) return null
            val inputStream = FileInputStream(pdf.toFile())
            return inputStream.use {
                // The use block closes the stream after the upload. The Drive file extension is
                // passed as the source-type key.
                uploadConverted(pdf.toFile(), inputStream, supportFileType, file.fileExtension)
            }?.let { exportPdf(it.id) }
        }
        return null
    }

    /**
     * Drive's PDF export of fileId is written into pdfPath, and FileOutputStream truncates any
     * earlier contents first. The URI is returned whether or not a Drive client was available to
     * fill the file.
     */
    private fun exportPdf(fileId: String): DownloadedFileWithMimeType {
        val mimeType: String = "application/pdf"
        val exportFile = java.io.File(pdfPath)
        if (!exportFile.exists()) {
            exportFile.createNewFile()
        }
        val outputStream = FileOutputStream(pdfPath)

        outputStream.use { outstream ->
            val driveService = getDriveService()
            driveService?.files()?.export(fileId, mimeType)?.executeMediaAndDownloadTo(outstream)
        }
        val uri: Uri = Uri.fromFile(exportFile)
        return DownloadedFileWithMimeType(uri, mimeType)
    }

    /**
     * The stored bytes are copied unchanged to pathWithExtension and the Drive MIME type is
     * reported, with no conversion here. Without a signed-in account it returns null, after the
     * target file has already been created and truncated.
     */
    private fun downloadToPdf(
        file: File
    ): DownloadedFileWithMimeType? {
        val exportFile = java.io.File(pathWithExtension)
        if (!exportFile.exists()) {
            exportFile.createNewFile()
        }
        val outputStream = FileOutputStream(pathWithExtension)

        outputStream.use { outstream ->
            val driveService = getDriveService()
            val getFile = driveService?.files()?.get(file.id) ?: return null
            getFile.executeMediaAndDownloadTo(outstream)
        }

        val uri: Uri = Uri.fromFile(exportFile)
        val mimeType: String = file.mimeType
        return DownloadedFileWithMimeType(uri, mimeType)
    }

    @Throws(IOException::class)
    private fun uploadUriToDrive(
        group: Group,
        uri: Uri
    ): File? {
        // An unknown type becomes an empty string before the supporter lookup.
        val mimeType: String = Utils.getMimeType(context, uri) ?: ""
        val convertibleTypes = LegalUrls.driveConvertSupporters()
        val supportFileType = convertibleTypes.findSupporter(mimeType)
        val realPath = FileUtils.getRealPath(context, uri)
        val inputStream = context.contentResolver.openInputStream(uri)
        inputStream.use { stream ->
            val drive = getDriveService()
            drive ?: return null
            // The subfolder is named by the group id and sits under the APP_PATH root.
            val folderId = getOrCreateSubFolder(group.info.id, drive)
            val metadata = File().run {
                setParents(listOf(folderId))
                // The supporter's category type becomes the stored type. When no supporter
                // matches, both this type and the content type are null.
                setMimeType(supportFileType?.mimeTypeCategory?.value)
                setName(getFileName(uri))
                this
            }
            val content =
                FileContentModel(
                    supportFileType?.findMimeTypeFileSupport(mimeType)?.value,
                    stream,
                    java.io.File(realPath)
                )
            // The group's createBy value, passed through underscoresToDots, is the email that
            // receives reader access.
            return createDriveFile(drive, metadata, content, group.info.createBy.underscoresToDots())
        }
    }

    private fun uploadConverted(
        file: java.io.File,
        inputStream: InputStream,
        convertSupporter: FileSupportDriveConvert,
        mimType: String?
    ): File? {
        val drive = getDriveService()
        drive ?: return null
        // This looks for any non-trashed item named APP_PATH, found by name alone. If none is
        // found, a folder with that name is created.
        val folder = findFileByName(APP_PATH)
        val folderId = folder?.id ?: run {
            val fileMeta = File()
                .setMimeType("application/vnd.google-apps.folder")
                .setName(APP_PATH)
            val driveFile = drive.files().create(fileMeta)
                .setFields("id")
                .execute()
            driveFile.id
        }

        val metadata = File()
            .setParents(listOf(folderId))
            .setMimeType(convertSupporter.mimeTypeCategory!!.value)
            .setName("document")

        val fileContentModel = FileContentModel(
            convertSupporter.findMimeTypeFileSupport(mimType.orEmpty())?.value,
            inputStream,
            file
        )

        return drive.files().create(metadata, fileContentModel).execute()
            ?: throw IOException(EXC_NULL_CREATE_FILE_RESULT)
    }

    @Throws(IOException::class)
    private fun getOrCreateSubFolder(subFolderName: String, drive: Drive): String {
        // The root folder is resolved or created before the subfolder.
        val parent = getOrCreateRootFolder(drive)
        return getOrCreateFolder(parent, drive, subFolderName)
    }

    @Throws(IOException::class)
    private fun getOrCreateRootFolder(drive: Drive): String {
        return findFolderId(APP_PATH, drive) ?: run {
            val fileMetadata = File().apply {
                setMimeType("application/vnd.google-apps.folder")
                setName(APP_PATH)
            }
            drive.files().create(fileMetadata).apply {
                setSupportsTeamDrives(true)
                setFields("id")
            }.execute().id
        }
    }

    @Throws(IOException::class)
    private fun getOrCreateFolder(
        parentPath: String,
        drive: Drive,
        name: String,
    ): String {
        // Folders are matched by name only, so a folder with this name is reused even when its
        // parent is not parentPath.
        return findFolderId(name, drive) ?: run {
            val fileMetadata = File().apply {
                setParents(listOf(parentPath))
                setName(name)
                setMimeType("application/vnd.google-apps.folder")
            }
            drive.files().create(fileMetadata).apply {
                setSupportsTeamDrives(true)
                setFields("id")
            }.execute().id
        }
    }

    @Throws(IOException::class)
    private fun findFileByName(name: String): File? {
        val driveService = getDriveService() ?: return null
        // The page size is 1, so only the first match comes back.
        val result = driveService.files().list()
            .setQ("trashed=false and name= '$name'")
            .setFields("nextPageToken, files(id, name, parents, ownedByMe, mimeType, modifiedByMe, trashed, iconLink, createdTime, fileExtension)")
            .setPageSize(1)
            .execute()
        if (result?.files?.isNotEmpty() == true) {
            return result!!.files[0]
        }
        return null
    }

    @Throws(IOException::class)
    private fun findFolderId(name: String, drive: Drive): String? {
        // Folders are listed without a name filter and names are matched on the device. Only the
        // first page of results is searched, and trashed folders are not excluded.
        val result = drive.files()
            .list()
            .run {
                setQ("mimeType = 'application/vnd.google-apps.folder'")
                setSpaces("drive")
                execute()
            }
        val files = result.files
        return files.filter { it.name == name }.firstOrNull()?.id
    }

    @Throws(IOException::class)
    private fun createDriveFile(
        drive: Drive,
        file: File,
        content: FileContentModel,
        folderName: String?
    ): File {
        // Team drive support is on, and the response carries only id, name, mimeType and
        // fileExtension.
        val created = drive.files().create(file, content).apply {
            setSupportsTeamDrives(true)
            setFields("id,name,mimeType,fileExtension")
        }.execute() ?: throw IOException(EXC_NULL_CREATE_FILE_RESULT)
        // Sharing runs right after creation. If it throws, the new file stays in Drive and the
        // IOException reaches the caller.
        shareFile(drive, created, folderName)
        return created
    }

    @Throws(IOException::class)
    private fun shareFile(drive: Drive, driveFile: File, folderName: String?) {
        // Only the group's owner, whose email the caller passes as folderName, may read the file.
        val permission: Permission = Permission()
            .setType("user")
            .setRole("reader")
            .setEmailAddress(folderName)
        drive.permissions().create(driveFile.id, permission).setFields("id").execute()
    }

    /**
     * A new client is built on every call from the last signed-in Google account, and the result
     * is null when none is signed in. The DRIVE_FILE scope limits access to files this app created
     * or opened.
     */
    private fun getDriveService(): Drive? {
        val googleAccount = GoogleSignIn.getLastSignedInAccount(context)?.account ?: return null
        val credential = GoogleAccountCredential.usingOAuth2(
            context, listOf(DriveScopes.DRIVE_FILE)
        )
        credential.setSelectedAccount(googleAccount)
        return Drive.Builder(
            AndroidHttp.newCompatibleTransport(),
            GsonFactory(),
            credential
        )
            .setApplicationName(context.getString(R.string.app_name))
            .build()
    }

    private fun getFileName(uri: Uri): String? {
        var result: String? = null
        if (uri.scheme == "content") {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            cursor?.use {
                val nameIndex = if (cursor.moveToFirst()) {
                    cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                } else {
                    -1
                }
                result = if (nameIndex > -1) cursor.getString(nameIndex) else null
            }
        }

        if (result == null) {
            val path = uri.path
            val cut = path?.lastIndexOf('/') ?: -1
            if (cut != -1) {
                result = path?.substring(cut + 1)
            }
        }

        return result
    }

    companion object {
        /**
         * Both createDriveFile and uploadConverted use this message when the create call returns
         * null.
         */
        private const val EXC_NULL_CREATE_FILE_RESULT = "Null result when requesting file creation."
        private const val APP_PATH = "Android_Printer"

        /**
         * Volatile makes a stored instance visible to other threads.
         */
        @Volatile
        private var instance: DriveStorage? = null

        /**
         * An instance is created under the lock only when none is stored yet. Later calls return
         * the stored one and ignore their context argument.
         */
        fun getInstance(context: Context): DriveStorage =
            instance ?: synchronized(this) {
                DriveStorageDataSource(context).also {
                    instance = it
                }
            }
    }
}
