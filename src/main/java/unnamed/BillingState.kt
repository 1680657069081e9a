package unnamed

import co.solvaza.library.objects.BillingStatus
import java.util.concurrent.atomic.AtomicInteger

/**
 * Where billing stands: the connection, the product load and the purchase load, and how many
 * times the purchases have been loaded again without a purchase.
 */
class BillingState(
    var connectStatus: BillingStatus = BillingStatus.START,
    var productStatus: BillingStatus = BillingStatus.START,
    var purchaseStatus: BillingStatus = BillingStatus.START,
    val retryCount: AtomicInteger = AtomicInteger(0)
)

typealias ConnectionStatus = BillingState
