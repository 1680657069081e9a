/*
 * Wraps a Notification together with the target it is addressed to.
 */
package co.solvaza.printer.data.firebase.entity.message

import androidx.annotation.Keep

@Keep
data class Message(
    val notification: Notification = Notification(),
    val to: String = ""
)
