/*
 * Pairs an integer name resource id with a URL string.
 */
package co.solvaza.printer.model

data class EmailSelection(
    val nameIdRes: Int,
    val url: String
)
