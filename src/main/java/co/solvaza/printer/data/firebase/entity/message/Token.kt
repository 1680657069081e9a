/*
 * Stores a token string with a Date that defaults to construction time.
 */
package co.solvaza.printer.data.firebase.entity.message

import androidx.annotation.Keep
import java.util.Date

@Keep
data class Token(
    var token: String = "",
    var time: Date = Date()
)
