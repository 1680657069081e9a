/*
 * Supplies SKU rows to a direct-store list. Before handing the rows to the base adapter, it
 * reorders them so that one promoted item sits second and passes the reordered list to an optional
 * callback. Rows are inflated from ItemDsOnboardingV2TrialBinding.
 */
package co.solvaza.printer.features.directstoreatlaunch.v5.v5_3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.base.BaseRecycleViewHolder
import co.solvaza.printer.R
import co.solvaza.printer.databinding.ItemDsOnboardingV2TrialBinding
import unnamed.AppFlags

class DsAtLaunchV53Adapter(
    val onLoadedSkuInfos: ((List<SkuInfo>) -> Unit)?
) :
    BaseDirectStoreAdapter<DsAtLaunchV53Adapter.StoreHolder>(isTestingMode = AppFlags.isTestingMode()) {

    override fun onCreateViewHolder(view: View): StoreHolder {
        return StoreHolder(
            ItemDsOnboardingV2TrialBinding.inflate(
                LayoutInflater.from(view.context),
                view as ViewGroup,
                false
            )
        )
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.item_ds_onboarding
    }

    // Moves the first promoted item to the second position
    override fun updateList(newList: List<SkuInfo>) {
        val listPromoted = newList.filter { it.isPromoted }
        val newList = newList.filter { !it.isPromoted }.toMutableList()
        // With [A, P1, B, P2, C], where the P items are promoted, the result is [A, P1, B, C].
        // Only the first promoted item is kept. With fewer than two non-promoted items, every
        // promoted item is dropped.
        if (newList.size > 1 && listPromoted.isNotEmpty()) {
            newList.add(1, listPromoted.first())
        }
        // The callback receives the reordered list before the base adapter takes it.
        onLoadedSkuInfos?.invoke(newList)
        super.updateList(newList)
    }

    override fun onBindView(
        holder: StoreHolder, position: Int, item: SkuInfo,
        price: String, subscriptionPeriod: String, displayName: String, description: String,
        isPromoted: Boolean, trialDuration: String?, isPurchased: Boolean,
        isSubscriptionSkuType: Boolean, isDisabled: Boolean, isTestingMode: Boolean
    ) {
    }

    inner class StoreHolder(val binding: ItemDsOnboardingV2TrialBinding) :
        BaseRecycleViewHolder(binding.root)
}
