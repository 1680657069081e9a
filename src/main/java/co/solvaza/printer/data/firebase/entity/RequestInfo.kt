/*
 * Identifies a request's file and creator; createdAt and updateAt both default to construction
 * time in epoch milliseconds.
 */
package co.solvaza.printer.data.firebase.entity

import androidx.annotation.Keep
import java.util.Date

@Keep
data class RequestInfo(
    var fileId: String = "",
    var fileName: String = "",
    var createdAt: Long = Date().time,
    var updateAt: Long = Date().time,
    var createdBy: String = ""
)
