/*
 * Connection attempt outcomes: succeeded, failed, or no device found.
 */
package co.solvaza.printer.base_lib.data

enum class ConnectSprintType {
    SUCCESS,
    FAIL,
    NOT_SEARCH_DEVICE
}
