/*
 * Binds each SkuInfo row of the direct store list. On every bind it parses the IAP item list from
 * remote config and picks the entry matching the product, either by product type or by product id.
 * It sets the row background from the product type and fills the name, price and trial text only
 * when a matching entry exists. The row click calls the consume callback for purchased consumables
 * in testing mode; otherwise it calls the item callback unless the row is disabled.
 */
package co.solvaza.printer.features.directstore2

import unnamed.RemoteConfigKeys
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.base.BaseRecycleViewHolder
import co.solvaza.printer.R
import co.solvaza.printer.databinding.ItemDirectStoreApp2Binding
import com.android.billingclient.api.BillingClient
import java.util.Locale
import timber.log.Timber
import unnamed.AppFlags

class DirectStore2Adapter : BaseDirectStoreAdapter<DirectStore2Adapter.DirectStoreHolder>(
    isTestingMode = AppFlags.IS_TESTING_DS
) {
    /**
     * The holder only wraps the binding root; onBindView locates the child views with findViewById
     * rather than through the binding.
     */
    inner class DirectStoreHolder(binding: ItemDirectStoreApp2Binding) : BaseRecycleViewHolder(binding.root)

    override fun onBindView(
        holder: DirectStoreHolder,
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
        with(holder.itemView) {
            val context: Context = this.context
            // Parsed from the string form of the config pair's second value on every bind, not
            // cached between rows.
            val skuList =
                IAPItem.fromJsonList(RemoteConfigKeys.itemStoreConfig.second.toString())
            // INAPP uses the promote background and takes the first config entry of type INAPP
            // regardless of id. SUBS uses the normal background and requires a config entry whose
            // item equals the product id. Any other type uses the normal background and yields
            // null.
            val itemStore = when (item.sku.skuDetails.productType) {
                BillingClient.SkuType.INAPP -> {
                    // The !! throws a NullPointerException if the inflated row lacks ds2Container.
                    findViewById<ConstraintLayout>(R.id.ds2Container)!!.setBackground(
                        ContextCompat.getDrawable(
                            context, R.drawable.item_ds_2_promote
                        )
                    )
                    skuList.firstOrNull { it.type == BillingClient.SkuType.INAPP }
                }

                BillingClient.SkuType.SUBS -> {
                    findViewById<ConstraintLayout>(R.id.ds2Container)!!.setBackground(
                        ContextCompat.getDrawable(
                            context, R.drawable.rounded_item_store_2_normal
                        )
                    )
                    skuList.firstOrNull { it.item == item.sku.skuDetails.productId }
                }

                else -> {
                    findViewById<ConstraintLayout>(R.id.ds2Container)!!.setBackground(
                        ContextCompat.getDrawable(
                            context, R.drawable.rounded_item_store_2_normal
                        )
                    )
                    null
                }
            }
            // Colours are set on every bind because holders are recycled between rows.
            val whiteColor = ContextCompat.getColor(context, R.color.color_white)
            findViewById<AppCompatTextView>(R.id.tvNameTrial)!!.setTextColor(whiteColor)
            findViewById<AppCompatTextView>(R.id.tvName)!!.setTextColor(whiteColor)
            findViewById<AppCompatTextView>(R.id.tvPrice)!!.setTextColor(whiteColor)
            // Any exception while filling text is logged through Timber and not rethrown, leaving
            // the views as they were when it was thrown.
            try {
                when (item.sku.skuDetails.productType) {
                    // The let blocks run only when a config entry matched; with no match, the
                    // row's text views are not written in this bind.
                    BillingClient.SkuType.INAPP -> itemStore?.let {
                        findViewById<AppCompatTextView>(R.id.tvName)!!.text =
                            context.getString(R.string.lifetime)
                        findViewById<AppCompatTextView>(R.id.tvPrice)!!.text = price
                    }

                    BillingClient.SkuType.SUBS -> itemStore?.let {
                        // With a trial, the plan name goes to tvNameTrial and tvTrial is made
                        // visible; without one, the name goes to tvName.
                        if (trialDuration != null) {
                            // Plain substring test: an id such as "pro_monthly" gets the monthly
                            // label, and every other id gets the weekly label.
                            val typeStr =
                                if (item.sku.skuDetails.productId.contains("monthly")) context.getString(
                                    R.string.monthly
                                ) else context.getString(R.string.weekly)
                            findViewById<AppCompatTextView>(R.id.tvNameTrial)!!.text = typeStr
                            findViewById<AppCompatTextView>(R.id.tvPrice)!!.text = price
                            findViewById<AppCompatTextView>(R.id.tvTrial)!!.apply {
                                // The trial duration is lowercased with the default locale before
                                // going into trial_holder; for example, "3 Days" is inserted as "3
                                // days".
                                text = String.format(
                                    context.getString(R.string.trial_holder),
                                    trialDuration.lowercase(Locale.getDefault())
                                )
                                visibility = View.VISIBLE
                            }
                        } else {
                            val typeStr =
                                if (item.sku.skuDetails.productId.contains("monthly")) context.getString(
                                    R.string.monthly
                                ) else context.getString(R.string.weekly)
                            findViewById<AppCompatTextView>(R.id.tvName)!!.text =
                                typeStr
                            findViewById<AppCompatTextView>(R.id.tvPrice)!!.text = price
                        }
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        /**
         * The consume path needs all three conditions: testing mode, a consumable item, and a
         * non-null, non-empty purchase list.
         */
        if (isTestingMode && item.isConsumable && item.sku.purchases.isNullOrEmpty().not()) {
            holder.itemView.setOnClickListener {
                onConsumeClick?.invoke(position, item)
            }
        } else {
            holder.itemView.setOnClickListener {
                // Prevent user click if this product is disabled
                if (isDisabled.not()) {
                    onItemClick?.invoke(position, item)
                }
            }
        }
    }

    /**
     * The view passed in is cast to ViewGroup and used as the inflation parent without attaching,
     * so it must be the RecyclerView's parent view.
     */
    override fun onCreateViewHolder(view: View): DirectStore2Adapter.DirectStoreHolder {
        val binding = ItemDirectStoreApp2Binding.inflate(
            LayoutInflater.from(view.context),
            view as ViewGroup,
            false
        )
        return DirectStoreHolder(binding)
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.item_direct_store_app_2
    }
}
