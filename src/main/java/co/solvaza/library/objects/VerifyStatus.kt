/*
 * Declares six constants, VERIFY_START to VERIFY_IGNORE, each prefixed VERIFY_ and carrying no
 * data.
 */
package co.solvaza.library.objects

enum class VerifyStatus {
    VERIFY_START,
    VERIFY_LOADING,
    VERIFY_FAIL,
    VERIFY_SUCCESS,
    VERIFY_SKIP_RETRY,
    VERIFY_IGNORE,
}
