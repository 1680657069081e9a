/*
 * Maps integer payment codes to states, and fromValue turns any unlisted code, such as 7, into
 * DEFAULT.
 */
package co.solvaza.library.objects

enum class PaymentState(val value: Int) {
    DEFAULT(-1),
    PENDING(0),
    RECEIVED(1),
    FREE_TRIAL(2),
    PENDING_DEFERRED(3);

    companion object {
        fun fromValue(value: Int): PaymentState {
            return values().firstOrNull { it.value == value } ?: DEFAULT
        }
    }
}
