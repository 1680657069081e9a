/*
 * Binds SkuInfo items to store rows. Each row shows an icon, a name, a description and either a
 * price or a purchase state. Colors depend on whether the SKU has an auto-renewing purchase and
 * whether the adapter is disabled. PurchaseViewHolder looks up the child views once per row,
 * onBindView fills them for each position, and a completed ripple passes the position and item to
 * onItemClick.
 */
package co.solvaza.library.views.store

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import co.solvaza.library.R
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.BaseRecycleAdapter
import co.solvaza.library.views.base.BaseRecycleViewHolder
import com.andexert.library.RippleView
import com.android.billingclient.api.Purchase
import androidx.core.content.ContextCompat.getColor
import unnamed.cast
import unnamed.setViewActive

class PurchaseAdapter(
    list: MutableList<SkuInfo>,
    private val layoutId: Int
) : BaseRecycleAdapter<SkuInfo, PurchaseAdapter.PurchaseViewHolder>(list) {

    /**
     * Row clicks reach onItemClick through the ripple listener set in onBindView.
     */
    init {
        handleOnItemClick = false
    }

    override fun getLayoutResourceId(): Int {
        return layoutId
    }

    override fun onBindView(holder: PurchaseViewHolder, position: Int, item: SkuInfo) {
        with(holder) {
            val context = itemView.context

            icon?.setBackgroundResource(item.icon)
            skuTextView?.text = item.displayName
            descriptionTextView?.text = item.moreDescription
            // Only the last row activates endSkuView: with 3 items, position 2 gives 3 == 2 + 1.
            endSkuView?.setViewActive(listItem.size == position + 1)

            val librecourses = itemView.context.resources

            // Only auto-renewing purchases count here, so a SKU with no purchases, or only
            // non-renewing ones, gets the white and red styling unless the adapter is disabled.
            val purchasedList =
                item.sku.purchases?.filter(Purchase::isAutoRenewing)
            if (purchasedList.isNullOrEmpty() && !isDisabled) {
                skuTextView?.setTextColor(
                    getColor(
                        context,
                        R.color.main_color_white
                    )
                )
                descriptionTextView?.setTextColor(
                    getColor(
                        context,
                        R.color.main_color_white
                    )
                )
                priceTextView?.setTextColor(getColor(context, R.color.red))
                priceTextView?.setBackgroundResource(R.drawable.price_background)
            } else {
                // Subscribed or disabled rows are drawn gray, and the price gets a transparent
                // background.
                skuTextView?.setTextColor(
                    getColor(
                        context,
                        R.color.gray_dark
                    )
                )
                descriptionTextView?.setTextColor(
                    getColor(
                        context,
                        R.color.gray_dark
                    )
                )
                priceTextView?.setTextColor(
                    getColor(
                        context,
                        R.color.gray_dark
                    )
                )
                priceTextView?.setBackgroundResource(R.color.transparent)
                rippleView.setOnRippleCompleteListener(null)
            }

            // The listener captures the position and item of this bind, so a recycled row gets a
            // new listener each time it is bound.
            rippleView.setOnRippleCompleteListener {
                onItemClick?.invoke(position, item)
            }

            // Any purchase, renewing or not, replaces the price with the name of the SKU's
            // purchase state, or with an empty string when that state is null.
            val purchases = item.sku.purchases
            if (purchases.isNullOrEmpty()) {
                priceTextView?.text = item.formattedPrice
            } else {
                priceTextView?.text = item.sku.purchaseState()?.name ?: ""

            }
        }
    }

    override fun onCreateViewHolder(view: View): PurchaseViewHolder {
        return PurchaseViewHolder(
            view
        )
    }

    /**
     * Each use in onBindView goes through a safe call, so a layout without one of these ids still
     * binds.
     */
    class PurchaseViewHolder(
        view: View,
    ) : BaseRecycleViewHolder(view) {

        val rippleView = view.cast<RippleView>()
        val icon = view.findViewById<AppCompatImageView>(R.id.skuIcon)
        val skuTextView = view.findViewById<AppCompatTextView>(R.id.skuTextView)
        val priceTextView = view.findViewById<AppCompatTextView>(R.id.priceTextView)
        val descriptionTextView = view.findViewById<AppCompatTextView>(R.id.descriptionTextView)
        val endSkuView = view.findViewById<View>(R.id.endSkuView)
    }
}
