package unnamed

import co.solvaza.library.objects.TypeVerify

/** A purchase that failed verification, by its signature or by the Play Developer API. */
class VerifyEvent(type: TypeVerify, isGpaOrder: Boolean = false) : AnalyticsEvent(
    "verify_purchase_fail",
    mapOf("verify_type" to type.name.lowercase(), "is_gpa_order" to isGpaOrder.toString())
)
