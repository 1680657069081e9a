package co.solvaza.printer.utils

import com.google.api.client.http.AbstractInputStreamContent
import java.io.File
import java.io.InputStream

/**
 * The content of a Drive upload: the bytes of [inputStream] under the MIME [type] (null lets
 * Drive tell it), as long as [file], the local file they come from (unknown without one).
 */
class FileContentModel(
    type: String?,
    private val inputStream: InputStream?,
    private val file: File?,
) : AbstractInputStreamContent(type) {
    override fun getInputStream(): InputStream? = inputStream

    override fun getLength(): Long = file?.length() ?: -1

    override fun retrySupported(): Boolean = false
}
