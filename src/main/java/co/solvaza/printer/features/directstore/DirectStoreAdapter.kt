/*
 * Binds one store SKU per row. It colours the price text and shows the best-offer badge according
 * to the SKU's product type. It fills the text from a format string, but only when the remotely
 * configured store item list has an entry for that SKU. It also sets the row's click behaviour,
 * which consumes a purchased consumable in testing mode and otherwise reports an item click. The
 * base adapter inflates the layout named by getLayoutResourceId and creates holders through
 * onCreateViewHolder.
 */
package co.solvaza.printer.features.directstore

import unnamed.RemoteConfigKeys
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.base.BaseRecycleViewHolder
import co.solvaza.printer.R
import co.solvaza.printer.databinding.ItemDirectStoreAppBinding
import com.android.billingclient.api.BillingClient
import kotlinx.android.synthetic.main.item_direct_store_app.view.tvBestOffer
import kotlinx.android.synthetic.main.item_direct_store_app.view.tvContent
import timber.log.Timber
import unnamed.AppFlags

/**
 * Binds one store SKU per row; the base adapter is given AppFlags.IS_TESTING_DS as its testing flag.
 */
class DirectStoreAdapter :
    BaseDirectStoreAdapter<DirectStoreAdapter.DirectStoreHolder>(
        isTestingMode = AppFlags.IS_TESTING_DS
    ) {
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

        val mContext = holder.itemView.context
        // The config list is parsed again on every bind. It decides only whether tvContent gets
        // new text: with no matching entry, no text is assigned in this bind.
        val listItemStore = IAPItem.fromJsonList(RemoteConfigKeys.itemStoreConfig.second.toString())

        with(holder.itemView) {

            // Only INAPP products get the lifetime background; SUBS and any other type get the
            // purchased background.
            if (item.sku.skuDetails.productType == BillingClient.SkuType.INAPP) {
                tvContent.background = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.rounded_item_lifetime
                )
            } else {
                tvContent.background = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.rounded_item_store_purchased
                )
            }

            tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_white))

            // INVISIBLE rather than GONE, so non-INAPP rows keep the badge's space in the layout.
            tvBestOffer.visibility =
                if (item.sku.skuDetails.productType != BillingClient.SkuType.INAPP) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }

            // An exception from the lookup or formatting is logged, and binding still goes on to
            // set the click listener below.
            try {
                when (item.sku.skuDetails.productType) {
                    BillingClient.SkuType.SUBS -> {
                        // A subscription matches a config entry by productId, compared with the
                        // entry's item field.
                        val itemSubsStore =
                            listItemStore.firstOrNull { it.item == item.sku.skuDetails.productId }
                        if (itemSubsStore != null) {
                            if (trialDuration != null) {
                                // The format string gets two arguments in this order:
                                // trialDuration, then price.
                                tvContent.text = String.format(
                                    mContext.getString(R.string.day_free_then_week),
                                    trialDuration,
                                    price
                                )
                            } else {
                                // The choice rests on a substring of the productId. For example
                                // "premium_monthly" uses per_month, while any id without "monthly"
                                // falls back to per_week.
                                val format =
                                    if (item.sku.skuDetails.productId.contains("monthly")) mContext.getString(
                                        R.string.per_month
                                    ) else mContext.getString(
                                        R.string.per_week
                                    )
                                tvContent.text = String.format(format, price)
                            }
                        }
                    }
                    BillingClient.SkuType.INAPP -> {
                        // An INAPP SKU matches by type alone, so the first INAPP config entry
                        // enables the lifetime text for every INAPP SKU, whatever its id.
                        val itemLifetimeStore =
                            listItemStore.firstOrNull { it.type == BillingClient.SkuType.INAPP }
                        if (itemLifetimeStore != null) {
                            tvContent.text = String.format(
                                mContext.getString(R.string.for_lifetime),
                                price
                            )
                        }
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                Timber.e(e)
            }

            // In testing mode a purchased consumable item can be consumed by tapping it
            if ((isTestingMode) && (item.isConsumable && !item.sku.purchases.isNullOrEmpty())) {
                // This listener replaces the item click, and isDisabled is not checked on this
                // path.
                setOnClickListener {
                    onConsumeClick?.invoke(position, item)
                }
            } else {
                // A listener is set on every bind, so a recycled row never keeps the previous
                // item's handler; isDisabled is captured at bind time.
                setOnClickListener {
                    if (isDisabled)
                        return@setOnClickListener
                    onItemClick?.invoke(position, item)
                }
            }
        }
    }

    override fun onCreateViewHolder(view: View): DirectStoreHolder {
        // The passed view must be a ViewGroup, or the cast throws. It serves only as the parent
        // for layout parameters, since attachToParent is false.
        val binding = ItemDirectStoreAppBinding.inflate(LayoutInflater.from(view.context), view as ViewGroup, false)
        return DirectStoreHolder(binding)
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.item_direct_store_app
    }

    inner class DirectStoreHolder(binding: ItemDirectStoreAppBinding) : BaseRecycleViewHolder(binding.root)
}
