/*
 * Fills in the subscription screen's legal links and term text. setupView wires the privacy and
 * terms links and shows a fixed term string. bindPlans rewires the same links and rebuilds the
 * term text from the yearly, monthly and lifetime SKUs in the list. All the plan text comes from
 * string resources filled in with String.format.
 */
@file:JvmName("SubscriptionViewSetup")

package unnamed

import android.content.res.Resources
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.utils.getFreePhasePrice
import co.solvaza.library.utils.getPriceCurrencyCode
import co.solvaza.printer.databinding.ContentSubscriptionViewBinding
import com.andexert.library.RippleView
import com.hp.mss.hpprint.R

fun ContentSubscriptionViewBinding.setupView() {
    privacyPolicyTextView.setOnRippleCompleteListener {
        this.onSetupPrivacyClick(it)
    }
    termAndConditionsTextView.setOnRippleCompleteListener {
        this.onSetupTermsClick(it)
    }
    termTextView.text = root.context.getString(R.string.subscription_term).toSpanned()
}

fun ContentSubscriptionViewBinding.bindPlans(
    list: List<SkuInfo>,
    resources: Resources
) {
    privacyPolicyTextView.setOnRippleCompleteListener {
        onPlansPrivacyClick(it)
    }
    termAndConditionsTextView.setOnRippleCompleteListener {
        onPlansTermsClick(it)
    }
    // Each plan is the first SKU whose product id contains the keyword. With no match the plan is
    // null, and its name, and for the year plan its description, come out empty.
    val yearPlan =
        list.firstOrNull { skuInfo -> skuInfo.sku.skuDetails.productId.contains("yearly") }
    val monthlyPlan =
        list.firstOrNull { skuInfo -> skuInfo.sku.skuDetails.productId.contains("monthly") }
    val lifetimePlan =
        list.firstOrNull { skuInfo -> skuInfo.sku.skuDetails.productId.contains("lifetime") }

    val subDescription =
        yearPlan?.run {
            // A year plan with no trial, or with an empty trial period, uses the price-only text.
            // Otherwise the formatted trial duration comes first, ahead of the currency code and
            // the price.
            if (!this.isTrial || this.trialPeriod.isEmpty()) {
                root.context.getString(co.solvaza.printer.R.string.sub_term_des_2).format(
                    sku.skuDetails.getPriceCurrencyCode(),
                    formattedPrice
                )
            } else {
                root.context.getString(co.solvaza.printer.R.string.sub_term_des).format(
                    DurationFormatter.formatDuration(
                        trialPeriod,
                        resources,
                        null,
                        true
                    ),
                    sku.skuDetails.getPriceCurrencyCode(),
                    formattedPrice
                )
            }
        } ?: ""

    // Plan names come from the string resource id held in the displayName of the plan's product
    // type. The name is empty when there is no plan or no type.
    val yearPlanName = yearPlan?.getSkuProductType()?.run {
        root.context.getString(this.displayName)
    }.orEmpty()

    val monthlyPlanName = monthlyPlan?.getSkuProductType()?.run {
        root.context.getString(this.displayName)
    }.orEmpty()

    val lifetimePlanName =
        (lifetimePlan?.getSkuProductType()?.displayName?.let {
            root.context.getString(it)
        }).orEmpty()

    // The resource goes through toSpanned and back to a plain String, which drops any styling
    // before formatting. The eight arguments fill the slots in order: year name and year
    // description, then name, currency and price for monthly, then the same three for lifetime.
    val term =
        root.context.getString(co.solvaza.printer.R.string.subscription_term_2).toSpanned()
            .toString().format(
                yearPlanName,
                subDescription,
                monthlyPlanName,
                monthlyPlan?.sku?.skuDetails?.getPriceCurrencyCode(),
                monthlyPlan?.formattedPrice,
                lifetimePlanName,
                lifetimePlan?.sku?.skuDetails?.getPriceCurrencyCode(),
                lifetimePlan?.formattedPrice
            )
    termTextView.text = term
}

/**
 * Opens the privacy policy URL through a chooser. The other three handlers do the same for their
 * own legal URL and title.
 */
private fun ContentSubscriptionViewBinding.onPlansPrivacyClick(moreOptionButton: RippleView) {
    root.context.openUrlChooser(LegalUrls.privacyPolicyUrl(), "Open Privacy Policy")
}

private fun ContentSubscriptionViewBinding.onPlansTermsClick(moreOptionButton: RippleView) {
    root.context.openUrlChooser(LegalUrls.termsAndConditionsUrl(), "Open Term And Conditions")
}

private fun ContentSubscriptionViewBinding.onSetupTermsClick(moreOptionButton: RippleView) {
    root.context.openUrlChooser(LegalUrls.termsAndConditionsUrl(), "Open Term And Conditions")
}

private fun ContentSubscriptionViewBinding.onSetupPrivacyClick(moreOptionButton: RippleView) {
    root.context.openUrlChooser(LegalUrls.privacyPolicyUrl(), "Open Privacy Policy")
}
