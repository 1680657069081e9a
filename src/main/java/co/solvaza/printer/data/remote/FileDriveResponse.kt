/*
 * One page of Drive files, with nullable tokens for this page and the next.
 */
package co.solvaza.printer.data.remote

import com.google.api.services.drive.model.File

open class FileDriveResponse(val files: List<File>, nextPageToken: String?, thisPageToken: String?) {
    val nextPageToken = nextPageToken
    val thisPageToken = thisPageToken
}
