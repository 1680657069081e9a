/*
 * Carries one photo index plus a Set of selected integers, which cannot hold duplicates.
 */
package co.solvaza.printer.base_lib.localevent

data class GoToSlidePhoto(
    val photoIndex: Int,
    val listOfSelected: Set<Int>,
)
