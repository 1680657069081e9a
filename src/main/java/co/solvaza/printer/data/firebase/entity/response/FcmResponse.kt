/*
 * Holds the nullable integer success field parsed from a notification send response.
 */
package co.solvaza.printer.data.firebase.entity.response

import androidx.annotation.Keep

@Keep
data class FcmResponse(
    var success: Int? = null
)
