/*
 * Exposes the billing manager's SKU details and purchases as LiveData. It starts purchase flows
 * and works out which existing subscription product, if any, is passed along as the replacement.
 */
package co.solvaza.library.views.store

import android.app.Activity
import android.app.Application
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.views.base.CommonBaseViewModel
import java.util.Locale
import unnamed.AugmentedSkuDetails
import unnamed.IdGenerator

class StoreViewModelCommon(
    app: Application,
    private val billingClientManager: BillingClientManager
) : CommonBaseViewModel(app) {

    var skuList = billingClientManager.skuDetailsLiveData
    var purchaseList = billingClientManager.purchasesLiveData

    fun buy(activity: Activity, skuDetails: AugmentedSkuDetails) {
        // For a "subs" product the candidate is the last product id of the first auto-renewing
        // purchase. No such purchase, or an empty product list, gives null.
        val replacedSku = if (skuDetails.skuDetails.productType == "subs") {
            billingClientManager.purchasesLiveData.value?.find { it.isAutoRenewing }?.products?.run {
                if (isNotEmpty()) last() else null
            }
        } else {
            null
        }
        // Local premium products never set doReplace, so they pass on any candidate. For other
        // products the keyword is matched in upper case anywhere in the id.
        val doReplace = if(skuDetails.isLocalPremium()) {
            false
        } else {
            skuDetails.skuDetails.productId.uppercase(Locale.ROOT).contains(

                IdGenerator.skuKeyword().uppercase(Locale.ROOT)
            ) && replacedSku != null
        }
        // A matching product with an existing subscription is bought without replacing it
        val replacement = if(doReplace) null else replacedSku

        billingClientManager.launchPurchaseFlow(
            activity,
            skuDetails,
            replacement
        )
    }
}
