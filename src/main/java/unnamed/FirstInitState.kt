package unnamed

import co.solvaza.library.managers.RemoteConfigStatus

/**
 * The start-up state: ready once remote config and billing have loaded, or timed out first.
 */
class FirstInitState(
    var remoteConfigStatus: RemoteConfigStatus? = null,
    var billingState: BillingState? = null,
    var ready: Boolean = false,
    var timeout: Boolean = false
)
