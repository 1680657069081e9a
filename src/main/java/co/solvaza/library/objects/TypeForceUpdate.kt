/*
 * Declares three plain constants, LIKE, FROM_TO and TO; their ordinals follow this order.
 */
package co.solvaza.library.objects

enum class TypeForceUpdate {
    LIKE,
    FROM_TO,
    TO,
}
