/*
 * Shows store SKUs as selectable onboarding cards and reports trial details and clicks back to the
 * host through the constructor callbacks. updateList reports whether any trial exists, moves trial
 * items to the front, picks the starting selection and hands the reordered list to the base
 * adapter. The base adapter then calls onBindView for each row, which reports trial items, works
 * out a purchase status label and lets handleItemView style the card. A click or long click stores
 * the new selectedPosition and rebinds every row, so highlighting always follows that one shared
 * index.
 */
package co.solvaza.printer.features.directstoreonboarding.v4

import unnamed.getSkuProductType
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.base.BaseRecycleViewHolder
import co.solvaza.printer.App
import co.solvaza.printer.R
import co.solvaza.printer.databinding.ItemDsOnboardingV4Binding
import unnamed.AppFlags
import unnamed.setDebouncedClickListener

class DSOnBoardingAdapterV4(
    val onCheckExistTrial: ((Boolean) -> Unit)? = null,
    val onTrialItemLoaded: ((SkuInfo, String?, String, Int) -> Unit)? = null,
    val onSkuClicked: ((SkuInfo) -> Unit)? = null,
) : BaseDirectStoreAdapter<DSOnBoardingAdapterV4.StoreHolder>(isTestingMode = AppFlags.isTestingMode()) {

    /**
     * Index into the reordered list, not the list given to updateList; it can be -1, in which case
     * no card is highlighted.
     */
    var selectedPosition = 0

    private fun handleItemView(
        holder: StoreHolder,
        price: String,
        descr: String,
        isEnable: Boolean,
        isPromote: Boolean,
        name: Int,
        position: Int,
        unitPrice: Int,
        trialDuration : String?,
        info: SkuInfo,
        isTrial: Boolean
    ) {
        val context = holder.binding.root.context
        holder.binding.layoutTrial.visibility = if (isTrial) View.VISIBLE else View.GONE
        holder.binding.layoutNoneTrial.visibility = if (!isTrial) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the tag's space in the layout when the item is not
        // promoted.
        holder.binding.tagPromote.visibility = if (isPromote) View.VISIBLE else View.INVISIBLE
        holder.binding.name = context.getString(name)
        holder.binding.price = price
        // The first matching substring wins, so a productId containing both "monthly" and "yearly"
        // gets the monthly text.
        val description = when {
            info.sku.skuDetails.productId.contains("monthly") -> R.string.string_des_month
            info.sku.skuDetails.productId.contains("yearly") -> R.string.string_des_yearly
            info.sku.skuDetails.productId.contains("lifetime") -> R.string.string_des_lifetime
            else -> 0
        }
        // With no match the binding's descr is left as it was.
        if (description != 0) {
            holder.binding.descr = context.getString(description)
        }
        // Click and long click act alike: report the SKU, then move the highlight to this row.
        holder.binding.root.setDebouncedClickListener {
            onSkuClicked?.invoke(info)
            setSelected(position)
        }
        holder.binding.root.setOnLongClickListener {
            onSkuClicked?.invoke(info)
            setSelected(position)
            true
        }

        // Text colours and backgrounds are set in both branches, because a reused holder keeps
        // whatever the previous row set.
        if (selectedPosition == position) {
            holder.binding.tvTrial.setTextColor(ContextCompat.getColor(context, R.color.white))
            TextViewCompat.setCompoundDrawableTintList(holder.binding.tvTrial, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)))

            holder.binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.binding.tvPrice.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.binding.tvDes.setTextColor(ContextCompat.getColor(context, R.color.white))

            holder.binding.layoutTrial.background =
                ContextCompat.getDrawable(context, R.drawable.bg_item_ds_ob_v4_touched)
            holder.binding.layoutNoneTrial.background =
                ContextCompat.getDrawable(context, R.drawable.bg_item_ds_ob_v4_touched)
        } else {
            holder.binding.tvTrial.setTextColor(ContextCompat.getColor(context, R.color.black))
            TextViewCompat.setCompoundDrawableTintList(holder.binding.tvTrial, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black)))

            holder.binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.black))
            holder.binding.tvPrice.setTextColor(ContextCompat.getColor(context, R.color.black))
            holder.binding.tvDes.setTextColor(ContextCompat.getColor(context, R.color.color_636366))


            holder.binding.layoutTrial.background =
                ContextCompat.getDrawable(context, R.drawable.bg_item_ds_ob_v4)
            holder.binding.layoutNoneTrial.background =
                ContextCompat.getDrawable(context, R.drawable.bg_item_ds_ob_v4)
        }
    }

    // Trial items first, each group keeping its original order
    private fun swapItemTrial(newList: List<SkuInfo>): List<SkuInfo> {
        val itemTrial = newList.filter { it.isTrial == true }
        val itemNone = newList.filter { it.isTrial == false }
        return itemTrial + itemNone
    }

    fun setSelected(position: Int) {
        selectedPosition = position
        // Every row is rebound, not just the old and new ones, so the previous highlight is reset.
        notifyDataSetChanged()
    }

    override fun updateList(newList: List<SkuInfo>) {
        onCheckExistTrial?.invoke(newList.any { it.isTrial })
        val newData = swapItemTrial(newList)
        val firstItem = newData.firstOrNull()
        // For [trial A, B, promoted C] the reordered list starts with A, so the selection is 0.
        // For [B, promoted C] it is 1. If no item is a trial or promoted, indexOfFirst gives -1.
        selectedPosition = if (firstItem?.isTrial == true) {
            0
        } else {
            newData.indexOfFirst { it.isPromoted }
        }
        super.updateList(newData)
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
        // This runs on every bind, so the callback can fire again each time a trial row is
        // rebound.
        if (item.isTrial == true) {
            onTrialItemLoaded?.let {
                val skuType = item.getSkuProductType()
                it(
                    item,
                    trialDuration,
                    price,
                    skuType?.unitPrice ?: 0
                )
            }
        }
        // When the SKU has a purchase, the status label replaces the price text.
        val purchaseText = getPurchaseState(item)
        handleItemView(
            holder,
            purchaseText ?: price,
            description,
            true,
            isPromoted,
            item.getSkuProductType()?.displayName ?: 0,
            position,
            item.getSkuProductType()?.unitPrice ?: 0,
            trialDuration,
            item,
            item.isTrial == true
        )
    }

    override fun onCreateViewHolder(view: View): StoreHolder {
        // Assumes the view passed in is the parent ViewGroup. It inflates without attaching,
        // leaving the parent to add the row itself.
        return StoreHolder(ItemDsOnboardingV4Binding.inflate(LayoutInflater.from(view.context), view as ViewGroup, false))
    }

    override fun getLayoutResourceId() = R.layout.item_ds_onboarding

    inner class StoreHolder(val binding: ItemDsOnboardingV4Binding) :
        BaseRecycleViewHolder(binding.root) {

    }

    private fun getPurchaseState(item: SkuInfo): String? {
        // Only the first purchase is read. With no purchases the result is null and the caller
        // shows the price. An "inapp" product shows purchased. Any other product type shows
        // subscribed while it is auto-renewing and cancelled once it is not.
        val firstPurchase = item.sku.purchases?.getOrNull(0)
        return firstPurchase?.let { purchase ->
            if (item.sku.skuDetails.productType == "inapp") {
                App.getInstance().getString(R.string.purchased)
            } else {
                if (purchase.isAutoRenewing) {
                    App.getInstance().getString(R.string.subscribed)
                } else {
                    App.getInstance().getString(R.string.cancelled)
                }
            }
        }
    }
}
