/*
 * Declares five constants from START to LOAD_FAIL_RETRY; their ordinals follow this order.
 */
package co.solvaza.library.objects

enum class TypeLoadAds {
    START,
    LOADING,
    LOAD_FAIL,
    LOAD_SUCCESS,
    LOAD_FAIL_RETRY,
}
