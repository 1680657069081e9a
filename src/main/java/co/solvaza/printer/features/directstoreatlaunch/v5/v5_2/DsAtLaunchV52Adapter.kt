/*
 * Binds each SKU row of a direct-store list: the product type label, the price, an optional trial
 * line, a promotion badge, and a background that marks one selected row. The selection is held in
 * selectPosition and changed through setSelected, which rebinds every row so that only one row
 * shows as selected.
 */
package co.solvaza.printer.features.directstoreatlaunch.v5.v5_2

import unnamed.getSkuProductType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.base.BaseRecycleViewHolder
import co.solvaza.printer.R
import co.solvaza.printer.databinding.ItemDsAtLaunchV52Binding
import unnamed.AppFlags
import unnamed.DurationFormatter

class DsAtLaunchV52Adapter() :
    BaseDirectStoreAdapter<DsAtLaunchV52Adapter.StoreHolder>(isTestingMode = AppFlags.isTestingMode()) {

    /**
     * -1 matches no adapter position, so no row is drawn as selected until setSelected is called.
     */
    var selectPosition = -1

    fun setSelected(position: Int) {
        this.selectPosition = position
        // A full rebind is needed so that the row selected before also switches back to the
        // unselected background.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(view: View): StoreHolder {
        return StoreHolder(
            ItemDsAtLaunchV52Binding.inflate(
                LayoutInflater.from(view.context),
                view as ViewGroup,
                false
            )
        )
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.item_ds_onboarding
    }

    override fun onBindView(
        holder: StoreHolder, position: Int, item: SkuInfo,
        price: String, subscriptionPeriod: String, displayName: String, description: String,
        isPromoted: Boolean, trialDuration: String?, isPurchased: Boolean,
        isSubscriptionSkuType: Boolean, isDisabled: Boolean, isTestingMode: Boolean
    ) {
        val binding = holder.binding
        // Product type name in lower case with a capitalised first letter
        binding.tvFormat.text = item.getSkuProductType()?.let {
            // For example, a type name of "WEEKLY PLAN" becomes "Weekly plan". A null product type
            // leaves the label empty.
            binding.root.context.getString(it.displayName).lowercase().replaceFirstChar {
                it.uppercase()
            }
        } ?: ""

        binding.tvPrice.text = price

        binding.tvTrial.apply {
            // The text is set for any non-null duration, but the line is shown only when the
            // duration is also non-empty, so an empty string leaves it hidden.
            trialDuration?.let {
                text = String.format(
                    resources.getString(R.string.ds_at_launch_descr_trial),
                    DurationFormatter.formatDuration(it, resources, "-", isFull = false)
                )
            }
            visibility = if (trialDuration.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        binding.llPromote.apply {
            isVisible = isPromoted
        }
        binding.root.apply {
            // The selection is checked on every bind, which is why setSelected has to refresh all
            // rows.
            setBackgroundResource(
                if (position == selectPosition) R.drawable.bg_item_selected_ds_atlaunch_v5
                else R.drawable.bg_item_unselect_ds_atlaunch_v5
            )
        }

    }

    inner class StoreHolder(val binding: ItemDsAtLaunchV52Binding) :
        BaseRecycleViewHolder(binding.root)
}
