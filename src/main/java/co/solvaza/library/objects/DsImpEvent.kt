/*
 * Builds the ds_imp event; extraInfo is merged after ds_condition, so a ds_condition key in
 * extraInfo replaces it.
 */
package co.solvaza.library.objects

import co.solvaza.library.managers.EventInfo

data class DsImpEvent(val dsCondition: String, val extraInfo: Map<String, String>) :
    EventInfo(
        name = "ds_imp",
        params = mapOf<String, String>("ds_condition" to dsCondition).plus(extraInfo)
    )
