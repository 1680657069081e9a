package co.solvaza.library.managers

/**
 * Base class of every analytics event: the name and parameters that BaseEventTrackingManager and
 * Adjust send. A purchase event also carries the payment fields that Adjust reports as revenue;
 * other events leave them null.
 */
open class EventInfo(
    val name: String,
    val params: Map<String, String>,
    val orderId: String? = null,
    val price: Double? = null,
    val currency: String? = null,
    val sku: String? = null,
    val signature: String? = null,
    val purchaseToken: String? = null,
    val purchaseTime: Long? = null
) {
    override fun toString(): String = "$name $params"
}
