/*
 * Marks a view type that exposes an integer viewUUID.
 */
package unnamed

interface ViewIdentifiable {
    val viewUUID : Int
}
