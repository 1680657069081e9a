/*
 * Declares three plain constants, SUCCESS, EMPTY and FAIL; their ordinals follow this order.
 */
package co.solvaza.library.objects

enum class StatusStoreDS {
    SUCCESS,
    EMPTY,
    FAIL,
}
