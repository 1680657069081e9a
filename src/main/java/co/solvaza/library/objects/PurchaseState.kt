/*
 * Maps integer purchase codes to states, and unknown codes such as 5 fall back to DEFAULT with
 * value -1.
 */
package co.solvaza.library.objects

enum class PurchaseState(val value: Int) {
    DEFAULT(-1),
    UNSPECIFIED_STATE(0),
    PURCHASED(1),
    PENDING(2);

    companion object {
        fun fromValue(value: Int): PurchaseState {
            return values().firstOrNull { it.value == value } ?: DEFAULT
        }
    }
}
