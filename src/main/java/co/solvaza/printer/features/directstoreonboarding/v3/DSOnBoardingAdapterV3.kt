/*
 * Reorders the store's SKU list before the base adapter shows it, and reports the reordered list
 * to an optional callback. Rows are inflated from a view binding, but onBindView is empty, so
 * nothing is bound per item here. updateList splits the list into promoted and not-promoted SKUs,
 * places the first promoted SKU second, then gives that list to the callback and the base class.
 */
package co.solvaza.printer.features.directstoreonboarding.v3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.base.BaseRecycleViewHolder
import co.solvaza.printer.R
import co.solvaza.printer.databinding.ItemDsOnboardingV2TrialBinding
import unnamed.AppFlags

class DSOnBoardingAdapterV3(
    val onLoadedSkuInfos: ((List<SkuInfo>) -> Unit)?,
) : BaseDirectStoreAdapter<DSOnBoardingAdapterV3.StoreHolder>(
    isTestingMode = AppFlags.isTestingMode(),
) {
    inner class StoreHolder(
        val binding: ItemDsOnboardingV2TrialBinding,
    ) : BaseRecycleViewHolder(binding.root)

    override fun onBindView(
        holder: StoreHolder,
        position: Int,
        item: SkuInfo,
        price: String,
        subscriptionPeriod: String,
        displayName: String,
        description: String,
        isPromoted: Boolean,
        trialDuration: String?,
        isPurchased: Boolean,
        isSubscriptionSkuType: Boolean,
        isDisabled: Boolean,
        isTestingMode: Boolean,
    ) {
    }

    override fun getLayoutResourceId(): Int = R.layout.item_ds_onboarding

    override fun onCreateViewHolder(
        view: View,
    ): StoreHolder {
        val inflater = LayoutInflater.from(view.context)
        // attachToRoot is false because the list attaches rows itself; the cast needs the passed
        // view to be a ViewGroup.
        return StoreHolder(ItemDsOnboardingV2TrialBinding.inflate(inflater, view as ViewGroup, false))
    }

    override fun updateList(newList: List<SkuInfo>) {
        val listPromoted = newList.filter { it.isPromoted }
        // Only the first promoted SKU is reinserted, so any other promoted SKUs are dropped.
        val listNotPromoted = newList.filter { !it.isPromoted }.toMutableList()
        // Insert the first promoted item at index 1
        if (listNotPromoted.size > 1 && listPromoted.isNotEmpty()) {
            listNotPromoted.add(1, listPromoted.first())
        }
        // The callback gets the same reordered list, before the base adapter updates.
        onLoadedSkuInfos?.invoke(listNotPromoted)
        super.updateList(listNotPromoted)
    }
}
