/*
 * Carries a notification's title, body, priority and click action, each defaulting to empty.
 */
package co.solvaza.printer.data.firebase.entity.message

import androidx.annotation.Keep

@Keep
data class Notification(
    val title: String = "",
    val body: String = "",
    val priority: String = "",
    val click_action: String = ""
)
