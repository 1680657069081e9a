/*
 * Binds store SKU rows. onBindView, an override of the base store adapter, derives a label and a
 * purchase flag for each SkuInfo and hands them to handleItemView, together with the price and
 * trial duration the base supplies. handleItemView then fills the ItemDsAtLaunchBinding.
 * getPurchaseState and isPurchase read the same first purchase, so a row shows a purchased or
 * subscribed label in place of its price exactly when it is drawn in the selected style.
 */
package co.solvaza.printer.features.store

import unnamed.getSkuProductType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.base.BaseRecycleViewHolder
import co.solvaza.printer.App
import co.solvaza.printer.R
import co.solvaza.printer.databinding.ItemDsAtLaunchBinding
import unnamed.AppFlags
import unnamed.AugmentedSkuDetails
import unnamed.DurationFormatter

/**
 * Adapter for store SKU rows; the testing flag is read once, when the adapter is constructed.
 */
class StoreAdapter : BaseDirectStoreAdapter<StoreAdapter.StoreHolder>(
    isTestingMode = AppFlags.isTestingMode(),
) {

    /**
     * Inner, so it is tied to this adapter instance; it only carries the binding that
     * handleItemView writes to.
     */
    inner class StoreHolder(val binding: ItemDsAtLaunchBinding) :
        BaseRecycleViewHolder(binding.root)

    /**
     * Label shown in place of the price: "purchased" for an in-app product with any purchase,
     * "subscribed" for a subscription whose first purchase auto-renews. Returns null when there is
     * no purchase or it does not auto-renew, so the caller keeps the real price.
     */
    private fun getPurchaseState(item: SkuInfo): String? {
        /**
         * Only the first purchase is read; a null or empty purchases list yields null, which keeps
         * the real price.
         */
        val purchaseState = item.sku.purchases?.getOrNull(0)?.let {
            // Any product type other than "inapp" falls through to the auto-renew check, so a
            // subscription that does not renew gives null.
            if (item.sku.skuDetails.productType == "inapp") App.getInstance().getString(R.string.purchased) else if (it.isAutoRenewing) App.getInstance().getString(
                R.string.subscribed
            ) else null
        }
        return purchaseState
    }

    /**
     * Fills one row. The price argument may already be the purchased or subscribed label, and it
     * is also formatted into the monthly and yearly trial texts.
     */
    private fun handleItemView(
        holder: StoreHolder,
        price: String,
        descr: String,
        isEnable: Boolean,
        isPromote: Boolean = false,
        name: Int,
        id: String,
        position: Int,
        unitPrice: Int,
        isPurchase: Boolean,
        trialDuration: String?
    ) {
        val context = holder.binding.root.context
        val textUnselected = R.color.color_666666
        val textSelected = R.color.white
        val priceUnselected = R.color.color_605F62
        val priceSelected = R.color.white
        // A purchased row uses white text on the selected background; any other row uses the grey
        // shades.
        val nameColor = if (isPurchase) textSelected else textUnselected
        val priceColor = if (isPurchase) priceSelected else priceUnselected
        val descrColor = if (isPurchase) textSelected else textUnselected
        holder.binding.apply {
            tvPrice.apply {
                text = price
                setTextColor(ContextCompat.getColor(context, priceColor))
            }
            tvName.apply {
                text = context.getString(name)
                setTextColor(ContextCompat.getColor(context, nameColor))
            }
            // With a trial, the description is picked by substrings of the product id, checked in
            // the order weekly, monthly, yearly, and the first match wins. The weekly text takes
            // only the formatted duration, while the other two also take the price.
            if (trialDuration != null) {
                tvDescr.isVisible = true
                tvDescr.setTextColor(ContextCompat.getColor(context, descrColor))
                when {
                    id.contains("weekly") -> {
                        tvDescr.text = String.format(
                            tvDescr.resources.getString(R.string.ds_at_launch_descr_trial_week),
                            DurationFormatter.formatDuration(trialDuration, tvDescr.resources, isFull = true)
                        )
                    }
                    id.contains("monthly") -> {
                        tvDescr.text = String.format(
                            tvDescr.resources.getString(R.string.ds_at_launch_descr_trial_month),
                            DurationFormatter.formatDuration(trialDuration, tvDescr.resources, isFull = true), price
                        )
                    }
                    id.contains("yearly") -> {
                        tvDescr.text = String.format(
                            tvDescr.resources.getString(R.string.ds_at_launch_descr_trial_year),
                            DurationFormatter.formatDuration(trialDuration, tvDescr.resources, isFull = true), price
                        )
                    }
                    else -> {
                        tvDescr.isVisible = false
                    }
                }
            } else {
                // Without a trial, a weekly id gets no text: only monthly, yearly and lifetime ids
                // have a fixed description, and any other id hides it.
                tvDescr.setTextColor(ContextCompat.getColor(context, descrColor))
                when {
                    id.contains("monthly") -> tvDescr.setText(R.string.string_des_month)
                    id.contains("yearly") -> tvDescr.setText(R.string.string_des_yearly)
                    id.contains("lifetime") -> tvDescr.setText(R.string.string_des_lifetime)
                    else -> tvDescr.isVisible = false
                }
            }
            backgroundUnselected.isVisible = !isPurchase
            backgroundSelected.isVisible = isPurchase
            tagPromote.isVisible = isPromote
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
        // The name is a string resource id taken from the SKU's product type, with 0 when there is
        // none; isEnable is always true.
        handleItemView(
            holder = holder,
            price = getPurchaseState(item) ?: price,
            descr = description,
            isEnable = true,
            isPromote = isPromoted,
            name = item.getSkuProductType()?.displayName ?: 0,
            id = item.sku.skuDetails.productId,
            position = position,
            unitPrice = item.getSkuProductType()?.unitPrice ?: 0,
            isPurchase = isPurchase(item.sku),
            trialDuration = trialDuration
        )
        // The listener is replaced on every bind and captures this bind's position; clicks on a
        // disabled item are dropped.
        holder.itemView.setOnClickListener {
            if (!isDisabled) {
                onItemClick?.invoke(position, item)
            }
        }
    }

    // An in-app product counts as soon as it has a purchase; a subscription only when it auto-renews
    private fun isPurchase(sku: AugmentedSkuDetails): Boolean {
        // Example: an inapp SKU with one non-renewing purchase gives true. A subscription whose
        // first purchase does not auto-renew gives false, and so does any SKU with no purchases.
        val purchase = sku.purchases?.getOrNull(0)

        return purchase?.let {
            sku.skuDetails.productType == "inapp" || it.isAutoRenewing
        } ?: false
    }

    override fun onCreateViewHolder(view: View): StoreHolder {

        val binding =
            ItemDsAtLaunchBinding.inflate(LayoutInflater.from(view.context), view as ViewGroup, false)

        return StoreHolder(binding)
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.item_ds_onboarding
    }

}
