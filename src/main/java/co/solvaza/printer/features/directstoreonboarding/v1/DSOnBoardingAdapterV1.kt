/*
 * Shows store SKUs as rows in an onboarding list where exactly one position can be highlighted as
 * selected. onBindView chooses the price text, checks whether the row's position equals
 * selectPosition, and passes the values to handleItemView. handleItemView sets the texts, colours,
 * radio icon, background and promo tag. setSelected changes the stored position and rebinds every
 * row, so the old and new selections both redraw. Row clicks go to onItemClick from the base
 * adapter unless the row is disabled.
 */
package co.solvaza.printer.features.directstoreonboarding.v1

import unnamed.getSkuProductType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.base.BaseRecycleViewHolder
import co.solvaza.printer.App
import co.solvaza.printer.R
import co.solvaza.printer.databinding.ItemDsOnboardingBinding
import unnamed.AppFlags

class DSOnBoardingAdapterV1: BaseDirectStoreAdapter<DSOnBoardingAdapterV1.StoreHolder>(isTestingMode = AppFlags.isTestingMode()) {
    /**
     * -1 matches no adapter position, so no row looks selected until setSelected is called.
     */
    private var selectPosition = -1


    fun setSelected(position: Int) {
        // Only the index is stored, not the SKU, so if the list changes the highlight stays on
        // whichever item now sits at that index.
        selectPosition = position
        notifyDataSetChanged() // Refresh the entire data set
    }

    inner class StoreHolder(val binding: ItemDsOnboardingBinding) :
        BaseRecycleViewHolder(binding.root)


    /**
     * Returns null when the SKU has no purchases, or an empty purchase list, so the caller falls
     * back to the price. The "inapp" type is checked first, so a one-time purchase shows as
     * purchased whether or not it auto-renews.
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
        isSelected: Boolean,
        isEnable: Boolean,
        isPromote: Boolean = false,
        @StringRes name: Int,
        position: Int,
        @StringRes unitPrice: Int
    ) {
        val context = holder.binding.root.context

        // One colour is used for the price, the name and the description, so a selected row shows
        // all three in the highlight colour.
        val priceColor = if (isSelected) {
            R.color.color_0097D5
        } else {
            R.color.color_1C1B1F
        }

        holder.binding.apply {
            tvPrice.text = price
            tvPrice.setTextColor(ContextCompat.getColor(context, priceColor))

            radioBtn.setImageResource(
                if (isSelected) {
                    R.drawable.ic_radio_button_ds_onboarding_selected
                } else {
                    R.drawable.ic_radio_store_button_normal
                }
            )

            tvName.text = context.getString(name)
            tvName.setTextColor(ContextCompat.getColor(context, priceColor))
            // The template gets descr, then price, then the lowercased unit label; the text is
            // always built, and the visibility below alone decides whether it shows.
            tvDescr.text =
                String.format(context.resources.getString(R.string.descr_trial), descr, price, context.getString(unitPrice).lowercase())
            // A null or empty descr hides the description line entirely.
            tvDescr.visibility = if (descr.isNullOrEmpty().not()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            tvDescr.setTextColor(ContextCompat.getColor(context, priceColor))

            background.setImageResource(
                if (isSelected) {
                    R.drawable.bg_ds_ob_selected
                } else {
                    R.drawable.bg_ds_ob_normal
                }
            )

            // The promo tag shows only for promoted SKUs and is hidden again on recycled rows that
            // are not promoted.
            val tagPromoteVisibility = if (isPromote) {
                View.VISIBLE
            } else {
                View.GONE
            }
            tagPromote.visibility = tagPromoteVisibility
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
        isPromoted: Boolean,
        trialDuration: String?,
        isPurchased: Boolean,
        isSubscriptionSkuType: Boolean,
        isDisabled: Boolean,
        isTestingMode: Boolean
    ) {
        // When the SKU has a purchase, the status label replaces the price, both in tvPrice and
        // inside the description template.
        val finalPrice = getPurchaseState(item) ?: price
        // Row 3 is drawn as selected only after setSelected(3) has been called.
        val isItemSelected = position == selectPosition
        handleItemView(holder, finalPrice, description, isItemSelected, true, isPromoted, item.getSkuProductType()?.displayName ?: 0, position, item.getSkuProductType()?.unitPrice ?: 0)

        // The listener captures this bind's position and item; disabled rows ignore clicks.
        holder.itemView.setOnClickListener {
            if (isDisabled.not()) {
                onItemClick?.invoke(position, item)
            }
        }
    }

    /**
     * The given view is cast to ViewGroup and used as the parent for layout params, and
     * attachToParent is false so the list attaches the row itself.
     */
    override fun onCreateViewHolder(view: View): StoreHolder {
        return StoreHolder(
            ItemDsOnboardingBinding.inflate(
                LayoutInflater.from(view.context),
                view as ViewGroup,
                false
            )
        )
    }

    override fun getLayoutResourceId() = R.layout.item_ds_onboarding
}
