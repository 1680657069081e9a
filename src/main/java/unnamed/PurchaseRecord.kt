/*
 * Mutable record of a purchase's verification, payment, purchase and type states, plus a result
 * text.
 */
package unnamed

import co.solvaza.library.objects.BillingStatus
import co.solvaza.library.objects.PaymentState
import co.solvaza.library.objects.PurchaseState
import co.solvaza.library.objects.PurchaseType
import co.solvaza.library.objects.VerifyStatus

class PurchaseRecord(
    var verifyStatus: VerifyStatus,
    var paymentState: PaymentState = PaymentState.DEFAULT,
    var purchaseState: PurchaseState = PurchaseState.DEFAULT,
    var purchaseType: PurchaseType = PurchaseType.DEFAULT,
    var result: String = "Error"
) {
    /**
     * This is not a constructor parameter, so every constructor starts it at START.
     */
    var billingStatus = BillingStatus.START
    /**
     * Leaves payment, purchase and type states at DEFAULT.
     */
    constructor(verifyStatus: VerifyStatus, result: String = "Error") : this(
        verifyStatus,
        PaymentState.DEFAULT,
        PurchaseState.DEFAULT,
        PurchaseType.DEFAULT,
        result
    )

    /**
     * Starts verification at VERIFY_START with the given result.
     */
    constructor(result: String) : this(
        verifyStatus = VerifyStatus.VERIFY_START,
        result = result
    )

    /**
     * Uses VERIFY_START and an empty result instead of the default "Error".
     */
    constructor() : this(
        verifyStatus = VerifyStatus.VERIFY_START,
        result = ""
    )

}
