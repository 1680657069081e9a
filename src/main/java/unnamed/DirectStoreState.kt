package unnamed

import co.solvaza.library.objects.StatusFirebaseDS
import co.solvaza.library.objects.StatusStoreDS

/**
 * How a direct store loaded: how many products its config names, how many items the item config
 * has, how many rows it shows, how many products the store returned, where the config came from
 * and whether every configured product is shown. Sent as an analytics event when it closes.
 */
class DirectStoreState(
    val configLoadedCount: Int,
    val iapItemSize: Int,
    val dsConfigCount: Int,
    val skuLoadedCount: Int,
    val dsFirebase: StatusFirebaseDS,
    val dsStore: StatusStoreDS,
    val dsCondition: String
) : AnalyticsEvent(
    "ds_state",
    mapOf(
        "config_loaded_count" to configLoadedCount.toString(),
        "iap_item_size" to iapItemSize.toString(),
        "ds_config_count" to dsConfigCount.toString(),
        "sku_loaded_count" to skuLoadedCount.toString(),
        "ds_firebase" to dsFirebase.name.lowercase(),
        "ds_store" to dsStore.name.lowercase(),
        "ds_condition" to dsCondition
    )
)
