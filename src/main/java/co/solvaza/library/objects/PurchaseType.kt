/*
 * Maps integer purchase-type codes to types, and fromValue returns DEFAULT for any code outside 0
 * to 2.
 */
package co.solvaza.library.objects

enum class PurchaseType(val value: Int) {
    DEFAULT(-1),
    Test(0),
    Promo(1),
    Rewarded(2);

    companion object {
        fun fromValue(value: Int): PurchaseType {
            return values().firstOrNull { it.value == value } ?: DEFAULT
        }
    }
}
