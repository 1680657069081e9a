/*
 * Shows store SKUs as selectable rows on an onboarding screen. updateList moves trial items to the
 * front, reports whether any trial exists and picks the starting selection before handing the list
 * to the base adapter. For each row, onBindView swaps in a purchase-state label for the price and
 * passes everything to handleItemView. handleItemView fills the row, wires its clicks and colours
 * it by comparing its position with the shared selectedPosition. setSelected changes that field
 * and redraws every row, so only one row looks selected at a time.
 */
package co.solvaza.printer.features.directstoreonboarding.v4_2

import unnamed.getSkuProductType
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.base.BaseRecycleViewHolder
import co.solvaza.printer.App
import co.solvaza.printer.R
import co.solvaza.printer.databinding.ItemDsOnboardingV42Binding
import com.android.billingclient.api.BillingClient.ProductType
import unnamed.setDebouncedClickListener
import co.solvaza.library.R as libraryR
import co.solvaza.printer.base_lib.R as coreR

class DSOnBoardingAdapterV4Version2(
    val onCheckExistTrial: ((Boolean) -> Unit)? = null,
    val onSkuClicked: ((SkuInfo) -> Unit)? = null
) : BaseDirectStoreAdapter<DSOnBoardingAdapterV4Version2.StoreHolder>() {

    inner class StoreHolder(val binding: ItemDsOnboardingV42Binding) : BaseRecycleViewHolder(binding.root)

    /**
     * Index into the reordered list held by the base adapter. It becomes -1 when updateList finds
     * neither a leading trial nor a promoted item, and then no row is drawn as selected.
     */
    var selectedPosition = 0

    /**
     * Looks only at the first purchase. A one-time (INAPP) product always reads as purchased,
     * whatever its auto-renew flag. A subscription reads as subscribed or cancelled depending on
     * auto-renew. Null purchases or an empty list give null.
     */
    private fun getPurchaseState(item: SkuInfo): String? {
        item.sku.purchases?.let {
            it.getOrNull(0)?.let { purchase ->
                return when {
                    item.sku.skuDetails.productType == ProductType.INAPP -> App.getInstance().getString(R.string.purchased)
                    purchase.isAutoRenewing -> App.getInstance().getString(R.string.subscribed)
                    else -> App.getInstance().getString(R.string.cancelled)
                }
            }
        }
        return null
    }

    private fun handleItemView(
        holder: StoreHolder,
        price: String,
        descr: String,
        promoted: Boolean,
        tagPromote: Boolean = false,
        @StringRes name: Int,
        position: Int,
        @StringRes unitPrice: Int,
        tag: String?,
        item: SkuInfo,
        isTrial: Boolean
    ) {
        val context = holder.binding.root.context
        holder.binding.apply {

            // Exactly one of the two layouts is shown, so trial and non-trial rows each need their
            // own styling below.
            layoutTrial.isVisible = isTrial
            layoutNoneTrial.isVisible = !isTrial
            // isInvisible keeps the tag's space in the layout, so rows with and without the tag
            // stay aligned.
            this.tagPromote.isInvisible = !tagPromote
            this.name = context.getString(name)
            this.price = price

            // Matches by substring in the order monthly, yearly, lifetime. For example,
            // "pro_yearly" gives the yearly text, and an id containing none of the three gives 0.
            val descrRes = when {
                item.sku.skuDetails.productId.contains("monthly") -> R.string.string_des_month
                item.sku.skuDetails.productId.contains("yearly") -> R.string.string_des_yearly
                item.sku.skuDetails.productId.contains("lifetime") -> R.string.string_des_lifetime
                else -> 0
            }

            val descr2Res = when {
                item.sku.skuDetails.productId.contains("monthly") -> R.string.string_des_month_2
                item.sku.skuDetails.productId.contains("yearly") -> R.string.string_des_yearly_2
                item.sku.skuDetails.productId.contains("lifetime") -> R.string.string_des_lifetime
                else -> 0
            }

            tvTrial.text = root.context.resources.getString(R.string.start_free_trial)

            // descrRes only decides whether any text is set; the text shown comes from descr2Res.
            // For lifetime both resolve to the same string. With no match, descr and tvTrial2 keep
            // whatever they held before.
            if (descrRes != 0) {
                this.descr = context.getString(descr2Res)
                tvTrial2.text = context.getString(descr2Res)
            }

            // Tapping reports the item to the caller and then moves the selection to this row.
            root.setDebouncedClickListener {
                onSkuClicked?.invoke(item)
                setSelected(position)
            }

            root.setOnLongClickListener {
                onSkuClicked?.invoke(item)
                setSelected(position)
                // Returning true consumes the long press, so it is not also delivered as a normal
                // click.
                return@setOnLongClickListener true
            }

            // Both branches set every colour, tint and background, so a recycled view never
            // carries styling from the row it showed before.
            if (selectedPosition == position) {
                tvTrial.setTextColor(ContextCompat.getColor(context, coreR.color.color_white))
                tvTrial2.setTextColor(ContextCompat.getColor(context, coreR.color.color_white))

                icLeft.imageTintList = ColorStateList.valueOf(Color.WHITE)
                icRight.imageTintList = ColorStateList.valueOf(Color.WHITE)
                tvName.setTextColor(ContextCompat.getColor(context, coreR.color.color_white))
                tvPrice.setTextColor(ContextCompat.getColor(context, coreR.color.color_white))
                tvDes.setTextColor(ContextCompat.getColor(context, coreR.color.color_white))

                layoutTrial.background = ContextCompat.getDrawable(context, R.drawable.bg_item_ds_ob_v4_2_selected)
                layoutNoneTrial.background = ContextCompat.getDrawable(context, R.drawable.bg_item_ds_ob_v4_2_selected)
            } else {
                tvTrial.setTextColor(ContextCompat.getColor(context, libraryR.color.black))
                tvTrial2.setTextColor(ContextCompat.getColor(context, R.color.color_636366))

                icLeft.imageTintList = ColorStateList.valueOf(Color.BLACK)
                icRight.imageTintList = ColorStateList.valueOf(Color.BLACK)
                tvName.setTextColor(ContextCompat.getColor(context, libraryR.color.black))
                tvPrice.setTextColor(ContextCompat.getColor(context, libraryR.color.black))
                tvDes.setTextColor(ContextCompat.getColor(context, R.color.color_636366))

                layoutTrial.background = ContextCompat.getDrawable(context, R.drawable.bg_item_ds_ob_v4_2)
                layoutNoneTrial.background = ContextCompat.getDrawable(context, R.drawable.bg_item_ds_ob_v4_2)
            }
        }

    }

    override fun onBindView(
        holder: StoreHolder,
        position: Int,
        item: SkuInfo,
        price: String,
        subscriptionPeriod: String,
        displayName: String,
        description: String,
        isSale: Boolean,
        descr: String?,
        promoteMonthly: Boolean,
        promoteYearly: Boolean,
        promoteLifetime: Boolean,
        promoteWeek: Boolean
    ) {
        // An owned product shows its state label in the price slot instead of its price.
        val purchaseState = getPurchaseState(item) ?: price
        handleItemView(
            holder,
            purchaseState,
            description,
            true,
            isSale,
            item.getSkuProductType()?.displayName ?: 0,
            position,
            item.getSkuProductType()?.unitPrice ?: 0,
            descr,
            item,
            item.isTrial
        )
    }

    override fun onCreateViewHolder(view: View): StoreHolder {
        // The parent is passed as a View and cast so the binding can use its layout params.
        // attachToParent is false because the RecyclerView attaches the row itself.
        val binding = ItemDsOnboardingV42Binding.inflate(LayoutInflater.from(view.context), view as ViewGroup, false)
        return StoreHolder(binding)
    }

    override fun getLayoutResourceId() = R.layout.item_ds_onboarding

    // Trial items go first; otherwise the first promoted item is preselected
    override fun updateList(newList: List<SkuInfo>) {
        // Checked on the incoming list before reordering. An empty list reports false.
        onCheckExistTrial?.invoke(newList.any { it.isTrial })

        val list = swapItemTrial(newList)
        // Because trials are moved first, a trial anywhere in the list puts one at index 0.
        val isTrial = list.firstOrNull()?.isTrial == true
        selectedPosition = if (isTrial) {
            0
        } else {
            // With no trial and items [plain, promoted, promoted], the selection is 1. With no
            // promoted item, indexOfFirst gives -1.
            list.indexOfFirst { it.isPromoted }
        }
        super.updateList(list)
    }

    /**
     * Stable split that keeps the original order inside each group. For example, [A, B-trial, C,
     * D-trial] becomes [B, D, A, C].
     */
    private fun swapItemTrial(newList: List<SkuInfo>): List<SkuInfo> {
        val listTrial = newList.filter { it.isTrial }
        val listOther = newList.filter { !it.isTrial }
        return listTrial + listOther
    }

    fun setSelected(position: Int) {
        selectedPosition = position
        // A full redraw is needed because both the old and the new selected rows must restyle.
        notifyDataSetChanged()
    }
}
