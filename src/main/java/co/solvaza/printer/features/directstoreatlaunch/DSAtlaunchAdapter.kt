/*
 * Binds the store's product rows, shown at launch. The base adapter hands each SkuInfo over with
 * its price, promotion, trial and purchase flags, and onBindView turns these into a label and a
 * selection state before handleItemView draws the row. The label is the price unless the product
 * already has a purchase; then a purchased, subscribed or cancelled string takes its place.
 * Selection lives in a single position field: setSelected stores it and rebinds every row, so the
 * old and new rows both redraw. A tap on a row goes to the base class's onItemClick unless the row
 * is disabled.
 */
package co.solvaza.printer.features.directstoreatlaunch

import unnamed.getSkuProductType
import android.annotation.SuppressLint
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
import co.solvaza.printer.databinding.ItemDsAtLaunchBinding
import com.android.billingclient.api.BillingClient
import unnamed.AppFlags
import unnamed.DurationFormatter

@SuppressLint("NotifyDataSetChanged")
class DSAtlaunchAdapter :
    BaseDirectStoreAdapter<DSAtlaunchAdapter.StoreHolder>(
        isTestingMode = AppFlags.isTestingMode(),
    ) {
    /**
     * A value of -1 matches no adapter position, so no row is selected until setSelected is
     * called.
     */
    private var selectPosition: Int = -1

    inner class StoreHolder(
        val binding: ItemDsAtLaunchBinding,
    ) : BaseRecycleViewHolder(binding.root)

    override fun getLayoutResourceId(): Int {
        return R.layout.item_ds_onboarding
    }

    override fun onCreateViewHolder(view: View): StoreHolder {
        // The given view is cast to ViewGroup and serves only as the parent for layout parameters.
        // Because attachToParent is false, the row is not added to it here.
        val binding =
            ItemDsAtLaunchBinding
                .inflate(
                    LayoutInflater.from(view.context),
                    view as ViewGroup,
                    false,
                )
        return StoreHolder(binding)
    }

    @SuppressLint("SetTextI18n")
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
        // set label if purchased
        val purchaseState = getPurchaseState(item) ?: price
        // The check uses the bound position, so a change of selection only shows once setSelected
        // forces a rebind.
        val isSelected = position == selectPosition
        handleItemView(
            holder,
            price = purchaseState,
            isSelected = isSelected,
            isPromote = isPromoted,
            id = item.sku.skuDetails.productId,
            nameRes = item.getSkuProductType()?.displayName ?: 0,
            trialDuration = trialDuration,
        )
        // The listener keeps the position and item from this bind. A disabled row swallows the
        // tap, so onItemClick is never invoked for it.
        holder.itemView.setOnClickListener {
            if (isDisabled) return@setOnClickListener
            onItemClick?.invoke(position, item)
        }
    }

    /**
     * Only the first purchase is examined. A one-time INAPP product reads as purchased. Any other
     * type reads as subscribed while it auto-renews and as cancelled once renewal is off. With no
     * purchase in the list, this returns null and the caller shows the price instead.
     */
    private fun getPurchaseState(item: SkuInfo): String? {
        val purchase = item.sku.purchases?.getOrNull(0)
        if (purchase != null) {
            val text =
                if (item.sku.skuDetails.productType == BillingClient.ProductType.INAPP) {
                    App.getInstance().getString(R.string.purchased)
                } else {
                    if (purchase.isAutoRenewing) {
                        App.getInstance().getString(R.string.subscribed)
                    } else {
                        App.getInstance().getString(
                            R.string.cancelled,
                        )
                    }
                }
            return text
        }
        return null
    }

    private fun handleItemView(
        holder: StoreHolder,
        price: String,
        isSelected: Boolean,
        isPromote: Boolean = false,
        @StringRes nameRes: Int,
        id: String,
        trialDuration: String?,
    ) {
        val context = holder.binding.root.context
        val textSecondaryColor = R.color.color_666666
        val textSecondaryInvertColor = R.color.white
        // A selected row uses white text on the selected background, and an unselected row uses
        // the grey tones.
        val textSelectedColor =
            if (isSelected) R.color.white else R.color.color_666666
        val textDescColor =
            if (isSelected) R.color.white else textSecondaryColor
        val textPriceColor =
            if (isSelected) {
                textSecondaryInvertColor
            } else {
                R.color.color_605F62
            }
        with(holder.binding.tvPrice) {
            text = price
            setTextColor(ContextCompat.getColor(context, textPriceColor))
        }
        with(holder.binding.tvName) {
            text = context.getString(nameRes)
            setTextColor(ContextCompat.getColor(context, textSelectedColor))
        }

        // With a trial, the product id picks the description. It is tested for weekly, then
        // monthly, then yearly, so an id such as pro_yearly_trial takes the year template, which
        // is filled with the trial duration in full form. An id that matches none of the three
        // hides the description.
        trialDuration?.let {
            with(holder.binding.tvDescr) {
                visibility = View.VISIBLE
                setTextColor(ContextCompat.getColor(context, textSelectedColor))
                val descRes =
                    when {
                        id.contains("weekly") -> R.string.ds_at_launch_descr_trial_week
                        id.contains("monthly") -> R.string.ds_at_launch_descr_trial_month
                        id.contains("yearly") -> R.string.ds_at_launch_descr_trial_year
                        else -> 0
                    }
                if (descRes != 0) {
                    text =
                        String.format(
                            resources.getString(descRes),
                            DurationFormatter.formatDuration(it, resources, isFull = true),
                        )
                } else {
                    holder.binding.tvDescr.visibility = View.GONE
                }
            }
        } ?: run {
            // Without a trial, monthly, yearly and lifetime ids each get a fixed description. Any
            // other id, weekly ones included, hides it.
            with(holder.binding.tvDescr) {
                setTextColor(ContextCompat.getColor(context, textDescColor))
                when {
                    id.contains("monthly") -> {
                        setText(R.string.string_des_month)
                    }

                    id.contains("yearly") -> {
                        setText(R.string.string_des_yearly)
                    }

                    id.contains("lifetime") -> {
                        setText(R.string.string_des_lifetime)
                    }

                    else -> {
                        holder.binding.tvDescr.visibility = View.GONE
                    }
                }
            }
        }
        // The two backgrounds are switched as a pair, so each row shows exactly one of them.
        holder.binding.backgroundUnselected.visibility =
            if (isSelected) View.GONE else View.VISIBLE

        holder.binding.backgroundSelected.visibility =
            if (isSelected) View.VISIBLE else View.GONE

        holder.binding.tagPromote.visibility =
            if (isPromote) View.VISIBLE else View.GONE
    }

    /**
     * The whole list is rebound because both the previously selected row and the new one must
     * change their look.
     */
    fun setSelected(position: Int) {
        selectPosition = position
        notifyDataSetChanged()
    }
}
