/*
 * Names the kinds of popup for verification, products, purchases, trials, alarms and connection.
 */
package co.solvaza.library.objects

enum class PopupEnum {
    VERIFY,
    VERIFY_FAIL,
    PRODUCT,
    PURCHASE,
    TRIAL,
    ALARM,
    CONNECT;
}
