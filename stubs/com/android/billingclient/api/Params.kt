// Stand-in for Play Billing's request parameters and their builders.
package com.android.billingclient.api

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder internal constructor() {
        private var productType = ""
        fun setProductType(productType: String) = apply { this.productType = productType }
        /**
         * With no product type set this still builds, with an empty type, unlike Play Billing,
         * which throws IllegalArgumentException.
         */
        fun build() = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var productId = ""
            private var productType = ""
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            fun build() = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var productList = listOf<Product>()
        fun setProductList(productList: List<Product>) = apply { this.productList = productList }
        /**
         * No check here, unlike Play Billing, which throws IllegalArgumentException for an empty
         * product list or one that mixes product types.
         */
        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(
    val productDetailsParamsList: List<ProductDetailsParams>,
    val subscriptionUpdateParams: SubscriptionUpdateParams?,
) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails?, val offerToken: String?) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null
            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }
            fun setOfferToken(offerToken: String) = apply { this.offerToken = offerToken }
            /**
             * Nothing is required here, unlike Play Billing, which throws when no ProductDetails
             * was set.
             */
            fun build() = ProductDetailsParams(productDetails, offerToken)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class SubscriptionUpdateParams private constructor(val oldPurchaseToken: String?, val replacementMode: Int) {
        object ReplacementMode {
            const val CHARGE_PRORATED_PRICE = 2
        }

        class Builder internal constructor() {
            private var oldPurchaseToken: String? = null
            private var replacementMode = 0
            fun setOldPurchaseToken(purchaseToken: String) = apply { oldPurchaseToken = purchaseToken }
            fun setSubscriptionReplacementMode(mode: Int) = apply { replacementMode = mode }
            fun build() = SubscriptionUpdateParams(oldPurchaseToken, replacementMode)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var productDetailsParamsList = listOf<ProductDetailsParams>()
        private var subscriptionUpdateParams: SubscriptionUpdateParams? = null
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { productDetailsParamsList = list }
        fun setSubscriptionUpdateParams(params: SubscriptionUpdateParams) = apply { subscriptionUpdateParams = params }
        fun build() = BillingFlowParams(productDetailsParamsList, subscriptionUpdateParams)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var purchaseToken = ""
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = ConsumeParams(purchaseToken)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var purchaseToken = ""
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = AcknowledgePurchaseParams(purchaseToken)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
