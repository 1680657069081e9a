/*
 * Binds store products into rows of a selectable list. One-time products are styled as highlighted
 * "lifetime" offers and subscriptions as plain rows. For each row, onBindView reads the product
 * type, parses the remote-config item list to decide which labels to fill, ticks the radio button
 * when the position equals selectPosition, and routes clicks to the consume or item callback. The
 * holder keeps no binding, so every view is reached through findViewById.
 */
package co.solvaza.printer.features.directstore3

import unnamed.RemoteConfigKeys
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.base.BaseRecycleViewHolder
import co.solvaza.printer.R
import co.solvaza.printer.databinding.ItemDirectStoreApp3Binding
import com.android.billingclient.api.BillingClient
import timber.log.Timber
import unnamed.AppFlags
import java.util.Locale

class DirectStore3Adapter :
    BaseDirectStoreAdapter<DirectStore3Adapter.DirectStoreHolder>(isTestingMode = AppFlags.IS_TESTING_DS) {

    /**
     * Position of the row whose radio button is ticked; -1 matches no adapter position, so no row
     * starts checked. It is only read while binding, so a new value shows only on rows that are
     * bound again.
     */
    var selectPosition = -1

    @SuppressLint("SetTextI18n")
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
        val itemUI = holder.itemView
        val context = itemUI.context
        // Parsed again on every bind from the second element of the remote-config pair; its
        // entries decide below whether the row's labels are filled at all.
        val itemsStore = IAPItem.fromJsonList(
            RemoteConfigKeys.itemStoreConfig.second.toString()
        )
        // One-time products get the highlighted background, white text and the lifetime radio
        // style. Every other product type, subscriptions included, gets the white card and normal
        // text colours, so a reused row gets these views restyled either way.
        if (item.sku.skuDetails.productType == BillingClient.SkuType.INAPP) {
            itemUI.findViewById<ConstraintLayout>(R.id.ds3Container)!!.background =
                ContextCompat.getDrawable(
                    context, R.drawable.item_ds_3_promote
                )
            itemUI.findViewById<AppCompatTextView>(R.id.tvNameTrial)!!.setTextColor(
                ContextCompat.getColor(context, R.color.color_white)
            )
            itemUI.findViewById<AppCompatTextView>(R.id.tvName)!!.setTextColor(
                ContextCompat.getColor(context, R.color.color_white)
            )
            itemUI.findViewById<AppCompatTextView>(R.id.tvPrice)!!.setTextColor(
                ContextCompat.getColor(context, R.color.color_white)
            )
            itemUI.findViewById<RadioButton>(R.id.rbCheck)!!.background = ContextCompat.getDrawable(
                context, R.drawable.bg_radio_ds_3_lifetime
            )
        } else {
            itemUI.findViewById<ConstraintLayout>(R.id.ds3Container)!!.background =
                ContextCompat.getDrawable(
                    context, R.drawable.rounded_white_bg_ds_3
                )
            itemUI.findViewById<AppCompatTextView>(R.id.tvNameTrial)!!.setTextColor(
                ContextCompat.getColor(context, R.color.colorTextNormalItemDs3)
            )
            itemUI.findViewById<AppCompatTextView>(R.id.tvTrial)!!.setTextColor(
                ContextCompat.getColor(context, R.color.colorTextNormalItemDs3)
            )
            itemUI.findViewById<AppCompatTextView>(R.id.tvName)!!.setTextColor(
                ContextCompat.getColor(context, R.color.colorTextNormalItemDs3)
            )
            itemUI.findViewById<AppCompatTextView>(R.id.tvPrice)!!.setTextColor(
                ContextCompat.getColor(context, R.color.colorTextNormalItemDs3)
            )
            itemUI.findViewById<RadioButton>(R.id.rbCheck)!!.background = ContextCompat.getDrawable(
                context, R.drawable.bg_radio_ds_3_normal
            )
        }

        itemUI.findViewById<AppCompatTextView>(R.id.tvBestOffer)!!.visibility =
            if (item.sku.skuDetails.productType == BillingClient.SkuType.INAPP) View.VISIBLE else View.GONE

        // Recomputed on every bind, so when views are reused only the row at selectPosition stays
        // ticked.
        itemUI.findViewById<RadioButton>(R.id.rbCheck)!!.isChecked = position == selectPosition

        try {
            when (item.sku.skuDetails.productType) {
                BillingClient.SkuType.INAPP -> {
                    // Any remote-config entry of the one-time type is enough: its item id is not
                    // compared with this product's id, and the name is always the fixed lifetime
                    // string. With no such entry, name and price keep their current text.
                    val foundSKU = itemsStore.firstOrNull { it.type == BillingClient.SkuType.INAPP }
                    if (foundSKU != null) {
                        itemUI.findViewById<AppCompatTextView>(R.id.tvName)!!.text =
                            context.getString(R.string.lifetime)
                        itemUI.findViewById<AppCompatTextView>(R.id.tvPrice)!!.text = price
                    }
                }
                BillingClient.SkuType.SUBS -> {
                    // Subscriptions need an entry whose item equals this product's id exactly;
                    // otherwise no text is written.
                    val foundSKU = itemsStore.firstOrNull { it.item == item.sku.skuDetails.productId }

                    if (foundSKU != null) {
                        // check if subscription has free trial
                        if (trialDuration != null) {
                            // Any id containing "monthly" gets the monthly label and every other
                            // id gets weekly, so "premium_yearly" would show weekly.
                            val nameText =
                                if (item.sku.skuDetails.productId.contains("monthly")) context.getString(
                                    R.string.monthly
                                ) else context.getString(R.string.weekly)
                            itemUI.findViewById<AppCompatTextView>(R.id.tvNameTrial)!!.text = nameText
                            itemUI.findViewById<AppCompatTextView>(R.id.tvPrice)!!.text = price
                            // The trial length is lowercased with the default locale before
                            // filling the trial_holder template, e.g. "3 Days" becomes "3 days".
                            itemUI.findViewById<AppCompatTextView>(R.id.tvTrial)!!.text =
                                String.format(
                                    context.getString(R.string.trial_holder), trialDuration.lowercase(Locale.getDefault())
                                )
                            itemUI.findViewById<AppCompatTextView>(R.id.tvTrial)!!.visibility =
                                View.VISIBLE
                        } else {
                            val nameText =
                                if (item.sku.skuDetails.productId.contains("monthly")) context.getString(
                                    R.string.monthly
                                ) else context.getString(R.string.weekly)
                            itemUI.findViewById<AppCompatTextView>(R.id.tvName)!!.text = nameText
                            itemUI.findViewById<AppCompatTextView>(R.id.tvPrice)!!.text = price
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Failures are only logged, leaving the styling already applied and any text set
            // before the exception.
            Timber.e(e)
        }

        // In testing mode, a consumable product that already has purchases goes to the consume
        // callback, which ignores isDisabled; position is the index captured at bind time.
        if (isTestingMode && item.isConsumable && !item.sku.purchases.isNullOrEmpty()) {
            holder.itemView.setOnClickListener {
                onConsumeClick?.invoke(position, item)
            }
        } else {
            holder.itemView.setOnClickListener {
                if (!isDisabled) {
                    onItemClick?.invoke(position, item)
                }
            }
        }
    }

    /**
     * The passed view is cast to ViewGroup and used only as the inflation parent; attachToRoot
     * false keeps the row from being added to it here.
     */
    override fun onCreateViewHolder(view: View): DirectStoreHolder {
        val binding = ItemDirectStoreApp3Binding.inflate(
            LayoutInflater.from(view.context),
            view as ViewGroup,
            false
        )
        return DirectStoreHolder(binding)
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.item_direct_store_app_3
    }

    inner class DirectStoreHolder(binding: ItemDirectStoreApp3Binding) :
        BaseRecycleViewHolder(binding.root)
}
