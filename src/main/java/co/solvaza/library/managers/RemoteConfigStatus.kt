/*
 * Lists the states posted to the shared remote config status LiveData.
 */
package co.solvaza.library.managers

enum class RemoteConfigStatus {
    START,
    LOADING,
    LOAD_FAIL,
    LOAD_SUCCESS,
    LOAD_DEFAULT,
}
