/*
 * Pairs a rating event type with a threshold that can still be changed after creation.
 */
package unnamed

data class RatingEventInfo(
    val type: String,
    var threshold: Int,
)
