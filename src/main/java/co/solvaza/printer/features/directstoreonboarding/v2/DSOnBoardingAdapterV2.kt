/*
 * Reports a loaded SKU list to callbacks and displays only its trial SKUs as start-trial rows.
 * updateList runs first. It records whether any trial exists and keeps a copy of the list when
 * none does. It then notifies onCheckExistTrial, sends a reordered list to onLoadedSkuInfors, and
 * hands only the trial SKUs to the base adapter. onBindView fills each row with the readable trial
 * length, the price or purchase status, and the unit label. Tapping the start-trial button calls
 * onSkuClicked with that SKU, while tapping the row calls onItemClick unless the row is disabled.
 */
package co.solvaza.printer.features.directstoreonboarding.v2

import unnamed.getSkuProductType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.base.BaseRecycleViewHolder
import co.solvaza.printer.App
import co.solvaza.printer.R
import co.solvaza.printer.databinding.ItemDsOnboardingV2TrialBinding
import unnamed.AppFlags
import unnamed.DurationFormatter

class DSOnBoardingAdapterV2(
    val onLoadedSkuInfors: ((List<SkuInfo>) -> Unit)?,
    val onSkuClicked: ((SkuInfo) -> Unit)?,
    val onCheckExistTrial: ((Boolean) -> Unit)? = null
) :
    BaseDirectStoreAdapter<DSOnBoardingAdapterV2.StoreHolder>(isTestingMode = AppFlags.isTestingMode()) {

    /**
     * Recomputed on every updateList call; it is true when at least one SKU is a trial.
     */
    var isExistTrial = false

    /**
     * Refilled only when the latest list has no trial, so a later list that has trials leaves the
     * earlier copy in place.
     */
    var listSkuNoneTrial: MutableList<SkuInfo> = emptyList<SkuInfo>().toMutableList()

    inner class StoreHolder(val binding: ItemDsOnboardingV2TrialBinding) :
        BaseRecycleViewHolder(binding.root)


    /**
     * Returns null without a first purchase; an "inapp" SKU with a purchase always reads as
     * purchased.
     */
    private fun getPurchaseState(item: SkuInfo): String? {
        return item.sku.purchases?.getOrNull(0)?.let {
            when {
                item.sku.skuDetails.productType == "inapp" -> App.getInstance().getString(R.string.purchased)
                it.isAutoRenewing -> App.getInstance().getString(R.string.subscribed)
                else -> App.getInstance().getString(R.string.cancelled)
            }
        }
    }

    private fun handleItemView(
        holder: StoreHolder,
        price: String,
        descr: String?,
        isEnable: Boolean,
        isPromote: Boolean = false,
        @StringRes name: Int,
        position: Int,
        @StringRes unitPrice: Int,
        trialDuration: String?,
        data: SkuInfo
    ) {
        val context = holder.binding.root.context

        holder.binding.apply {
            // The raw trial duration goes through DurationFormatter to become readable text before
            // it fills the header template.
            tvTrialDescrHead.text =
                String.format(context.resources.getString(R.string.ds_ob_v2_trial_item_title_header), trialDuration?.let { DurationFormatter.formatDuration(it, context.resources) })

            tvTrialDescrPrice.text = price

            tvTrialDescrTailer.text =
                String.format(
                    context.resources.getString(R.string.ds_ob_v2_trial_item_title_tailer),
                    context.resources.getString(unitPrice)
                        .lowercase()
                )

            // The start-trial button reports the SKU only once its ripple finishes, separately
            // from the row click set in onBindView.
            tvStartTrial.setOnRippleCompleteListener {
                onSkuClicked?.invoke(data)
            }

        }
    }


    override fun updateList(newList: List<SkuInfo>) {
        isExistTrial = newList.any { it.isTrial }

        if (isExistTrial.not()) {
            listSkuNoneTrial.clear()
            listSkuNoneTrial.addAll(newList)
        }

        onCheckExistTrial?.invoke(isExistTrial)

        // Example: normal [A, B, C] and promoted [P, Q] give [A, P, B, C]. Only the first promoted
        // SKU is kept, and when there are fewer than two normal SKUs every promoted one is
        // dropped.
        val listPromoted = newList.filter { it.isPromoted }

        val listNormal = newList.filter { it.isPromoted.not() }.toMutableList()

        if (listNormal.size > 1 && listPromoted.isNotEmpty()) {
            listNormal.add(1, listPromoted.first())
        }

        // This list holds trial and non-trial SKUs alike, unlike the rows shown here.
        onLoadedSkuInfors?.invoke(listNormal)

        // Only trial SKUs reach the base adapter, so a list without trials shows no rows.
        val newListVal = newList.filter { it.isTrial }
        super.updateList(newListVal)
    }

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
        isTestingMode: Boolean
    ) {
        val finalPrice = getPurchaseState(item) ?: price
        handleItemView(
            holder,
            finalPrice,
            description,
            true,
            isPromoted,
            item.getSkuProductType()?.displayName ?: 0,
            position,
            item.getSkuProductType()?.unitPrice ?: 0,
            trialDuration,
            item
        )

        // Disabled rows ignore row taps, but the start-trial button still calls onSkuClicked.
        holder.itemView.setOnClickListener {
            if (isDisabled.not()) {
                onItemClick?.invoke(position, item)
            }
        }
    }

    /**
     * The given view must be the parent ViewGroup, since the cast fails otherwise.
     */
    override fun onCreateViewHolder(view: View): StoreHolder {
        return StoreHolder(
            ItemDsOnboardingV2TrialBinding.inflate(
                LayoutInflater.from(view.context),
                view as ViewGroup,
                false
            )
        )
    }

    override fun getLayoutResourceId() = R.layout.item_ds_onboarding
}
