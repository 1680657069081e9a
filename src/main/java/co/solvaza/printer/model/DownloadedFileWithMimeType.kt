/*
 * Pairs a downloaded file's Uri with its MIME type string.
 */
package co.solvaza.printer.model

import android.net.Uri

data class DownloadedFileWithMimeType(
    val uri: Uri,
    val mimeType: String
)
