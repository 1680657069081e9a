/*
 * Binds each store SKU row in a list. The product type sets the row background, the best-deal
 * badge and the text colours. A remote JSON list of IAPItem entries decides whether the name,
 * price and trial labels get filled in. One-time (INAPP) products show as a lifetime offer billed
 * once, and subscriptions are labelled monthly or weekly from their product id, with a trial line
 * only when a trial duration is given. Clicks go to onConsumeClick for owned consumables in
 * testing mode, and otherwise to onItemClick unless the row is disabled.
 */
package co.solvaza.printer.features.directstore4

import unnamed.RemoteConfigKeys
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
import co.solvaza.printer.databinding.ItemDirectStoreApp4Binding
import com.android.billingclient.api.BillingClient
import timber.log.Timber
import unnamed.AppFlags

/**
 * Store list adapter whose testing mode is fixed at construction from
 * AppFlags.IS_TESTING_DS.
 */
class DirectStore4Adapter :
    BaseDirectStoreAdapter<DirectStore4Adapter.DirectStoreHolder>(isTestingMode = AppFlags.IS_TESTING_DS) {

    /**
     * The holder keeps only the binding's root view, so onBindView finds every child by id on
     * itemView.
     */
    inner class DirectStoreHolder(binding: ItemDirectStoreApp4Binding) : BaseRecycleViewHolder(binding.root)

    override fun getLayoutResourceId(): Int = R.layout.item_direct_store_app_2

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
            // The config is parsed again on every bind; a null list makes both lookups below yield
            // null, so no labels are written.
            val configList: List<IAPItem>? =
                IAPItem.fromJsonList(RemoteConfigKeys.itemStoreConfig.second.toString())
            // Only INAPP gets the promoted background; SUBS and any other type fall to the normal
            // one.
            if (item.sku.skuDetails.productType == BillingClient.SkuType.INAPP) {
                findViewById<ConstraintLayout>(R.id.ds2Container)!!.background =
                    ContextCompat.getDrawable(context, R.drawable.item_ds_4_promote)
            } else {
                findViewById<ConstraintLayout>(R.id.ds2Container)!!.background =
                    ContextCompat.getDrawable(context, R.drawable.rounded_item_store_4_normal)
            }

            findViewById<AppCompatTextView>(R.id.tvBestDeal)!!.visibility =
                if (item.sku.skuDetails.productType == BillingClient.SkuType.INAPP) View.VISIBLE else View.GONE

            // A missing view (the !! lookups) or any other exception in this block is logged and
            // skipped, so the click listener below is still set; the background and badge lines
            // above sit outside this guard.
            try {
                when (item.sku.skuDetails.productType) {
                    BillingClient.SkuType.INAPP -> {
                        findViewById<AppCompatTextView>(R.id.tvNameTrial)!!.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.white
                            )
                        )
                        findViewById<AppCompatTextView>(R.id.tvPrice)!!.setTextColor(ContextCompat.getColor(context, R.color.white))
                        findViewById<AppCompatTextView>(R.id.tvTrial)!!.setText(R.string.billed_once)
                        findViewById<AppCompatTextView>(R.id.tvTrial)!!.setTextColor(ContextCompat.getColor(context, R.color.white))
                        findViewById<AppCompatTextView>(R.id.tvTrial)!!.visibility = View.VISIBLE
                        // INAPP is matched by type, not by product id, so any INAPP entry in the
                        // config turns on the lifetime label for every one-time product; with
                        // none, the name and price are not set here and keep the text they already
                        // hold.
                        val iapItem: IAPItem? =
                            configList?.find { it.type == BillingClient.SkuType.INAPP }
                        if (iapItem != null) {
                            findViewById<AppCompatTextView>(R.id.tvNameTrial)!!.text = context.getString(R.string.lifetime)
                            findViewById<AppCompatTextView>(R.id.tvPrice)!!.text = price

                        }
                    }
                    BillingClient.SkuType.SUBS -> {
                        findViewById<AppCompatTextView>(R.id.tvName)!!.setTextColor(ContextCompat.getColor(context, R.color.colorTitleDs4))
                        findViewById<AppCompatTextView>(R.id.tvPrice)!!.setTextColor(ContextCompat.getColor(context, R.color.colorTitleDs4))
                        findViewById<AppCompatTextView>(R.id.tvNameTrial)!!.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorTitleDs4
                            )
                        )
                        findViewById<AppCompatTextView>(R.id.tvTrial)!!.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.black
                            )
                        )
                        // Subscriptions need a config entry whose item equals this product id
                        // exactly.
                        val iapItem: IAPItem? =
                            configList?.find { it.item == item.sku.skuDetails.productId }
                        if (iapItem != null) {
                            if (trialDuration != null) {
                                // Any id without "monthly" is called weekly, e.g. "sub_monthly_1"
                                // gives monthly but "sub_yearly_1" gives weekly.
                                val nameItemIAP: String =
                                    if (item.sku.skuDetails.productId.contains("monthly")) {
                                        context.getString(R.string.monthly)
                                    } else context.getString(
                                        R.string.weekly
                                    )
                                // With a trial the label goes to tvNameTrial; without one it goes
                                // to tvName instead.
                                findViewById<AppCompatTextView>(R.id.tvNameTrial)!!.text = nameItemIAP
                                findViewById<AppCompatTextView>(R.id.tvPrice)!!.text = price
                                // The trial duration is lower-cased before it is put into the
                                // trial_holder format, e.g. "3 Days" becomes "3 days".
                                findViewById<AppCompatTextView>(R.id.tvTrial)!!.text = String.format(
                                    context.getString(R.string.trial_holder),
                                    trialDuration.toLowerCase()
                                )
                                findViewById<AppCompatTextView>(R.id.tvTrial)!!.visibility = View.VISIBLE
                            } else {
                                val nameItemIAP: String =
                                    if (item.sku.skuDetails.productId.contains("monthly")) {
                                        context.getString(R.string.monthly)
                                    } else context.getString(
                                        R.string.weekly
                                    )
                                findViewById<AppCompatTextView>(R.id.tvName)!!.text = nameItemIAP
                                findViewById<AppCompatTextView>(R.id.tvPrice)!!.text = price
                                findViewById<AppCompatTextView>(R.id.tvTrial)!!.visibility =
                                    View.INVISIBLE // keeps the view's space in the layout

                            }
                        }


                    }

                }
            } catch (e: Exception) {
                Timber.e(e)
            }

            // In testing mode an owned consumable is clicked to consume it, and isDisabled is not
            // checked on this path.
            if (isTestingMode && item.isConsumable && !item.sku.purchases.isNullOrEmpty()) {
                holder.itemView.setOnClickListener {
                    // The position is captured when the row is bound, not read when it is clicked.
                    onConsumeClick?.invoke(position, item)
                }
            } else {
                holder.itemView.setOnClickListener {
                    // A disabled row still gets a listener, so its clicks are swallowed rather
                    // than passed on.
                    if (!isDisabled) {
                        onItemClick?.invoke(position, item)
                    }
                }
            }
        }
    }

    /**
     * The given view is used as the parent and must be a ViewGroup; attachToParent is false so the
     * list attaches the row itself.
     */
    override fun onCreateViewHolder(view: View): DirectStoreHolder {
        return DirectStoreHolder(
            ItemDirectStoreApp4Binding.inflate(
                LayoutInflater.from(view.context),
                view as ViewGroup,
                false
            )
        )
    }
}
