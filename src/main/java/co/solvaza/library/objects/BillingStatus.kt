/*
 * Names the stages that a billing connection and its product or purchase loads report.
 */
package co.solvaza.library.objects

enum class BillingStatus {
    START,
    STOP,
    CONNECTED,
    LOADING,
    LOAD_FAIL,
    LOAD_PRODUCT_FAIL,
    LOAD_PURCHASE_FAIL,
    LOAD_PRODUCT_SUCCESS,
    LOAD_PURCHASE_SUCCESS,
    CONNECT_FAIL,
    STOP_CONNECT;
}
