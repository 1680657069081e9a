/*
 * Turns each SkuInfo row into flat display values and passes them to a subclass's wider
 * onBindView, so subclasses only fill views. The inherited three-argument bind derives these
 * values and adds the adapter-wide disabled and testing flags.
 */
package co.solvaza.library.views.base

import co.solvaza.library.objects.SkuInfo

abstract class BaseDirectStoreAdapter<R : BaseRecycleViewHolder>(
    items: MutableList<SkuInfo> = mutableListOf(),
    var isTestingMode: Boolean = false
) : BaseRecycleAdapter<SkuInfo, R>(items) {

    var onConsumeClick: ((Int, SkuInfo) -> Unit)? = null

    /**
     * JvmName is needed because the property's generated setter already has this JVM signature.
     */
    @JvmName("onConsumeClick")
    fun setOnConsumeClick(listener: ((Int, SkuInfo) -> Unit)?) {
        onConsumeClick = listener
    }

    @JvmName("testingMode")
    fun setTestingMode(testingMode: Boolean) {
        isTestingMode = testingMode
    }

    abstract fun onBindView(
        holder: R,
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
    )

    override fun onBindView(holder: R, position: Int, item: SkuInfo) {
        val price = item.formattedPrice
        val subscriptionPeriod = item.subscriptionPeriod
        val displayName = item.displayName
        val description = item.moreDescription ?: ""
        val isPromoted = item.isPromoted
        // Trial text is passed only for trial items with a non-empty period; isTrial true with an
        // empty trialPeriod gives null, the same as a non-trial item.
        val trialDuration = if (item.isTrial)
            item.trialPeriod.takeIf { it.isNotEmpty() } else null
        // A null purchases list counts as no purchases, so the item is purchased only if
        // isLocalPremium says so.
        val isPurchased = item.sku.purchases?.isNotEmpty() == true || item.sku.isLocalPremium()

        // Null price and period become empty strings, and subscription type is passed as the
        // inverse of isConsumable.
        onBindView(
            holder,
            position,
            item,
            price.orEmpty(),
            subscriptionPeriod.orEmpty(),
            displayName,
            description,
            isPromoted,
            trialDuration,
            isPurchased,
            !item.isConsumable,
            this.isDisabled,
            this.isTestingMode
        )
    }
}
