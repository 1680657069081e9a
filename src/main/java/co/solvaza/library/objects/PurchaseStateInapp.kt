/*
 * Three plain states for an in-app purchase, with no numeric codes attached.
 */
package co.solvaza.library.objects

enum class PurchaseStateInapp {
    Purchased,
    Subscribed,
    Cancelled;
}
