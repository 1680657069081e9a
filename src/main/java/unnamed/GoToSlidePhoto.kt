/*
 * Mutable holder pairing a photo index with a set of selected integers.
 */
package unnamed

data class GoToSlidePhoto(
    var photoIndex: Int,
    var listOfSelected: Set<Int>,
)
