/*
 * Declares nine constants from START to FAIL_BY_THRESHOLD_NOW, with five FAIL_BY variants besides
 * FAIL.
 */
package co.solvaza.library.objects

enum class StatusShowAds {
    START,
    LOADING,
    SUCCESS,
    FAIL,
    FAIL_BY_LOAD,
    FAIL_BY_INIT,
    FAIL_BY_ID,
    FAIL_BY_IS_SHOW,
    FAIL_BY_THRESHOLD_NOW,
}
