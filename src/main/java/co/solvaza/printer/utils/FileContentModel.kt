package co.solvaza.printer.utils

import com.google.api.client.http.AbstractInputStreamContent
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * The media of a Drive upload: the document's stream (or else the file), of the given MIME type,
 * with the length of the local file.
 */
class FileContentModel(
    type: String?,
    private val inputStream: InputStream?,
    private val file: File?,
) : AbstractInputStreamContent(type) {
    override fun getInputStream(): InputStream = inputStream ?: FileInputStream(file)

    override fun getLength(): Long = file?.length() ?: -1

    override fun retrySupported(): Boolean = false
}
