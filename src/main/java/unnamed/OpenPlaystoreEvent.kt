package unnamed

/** Open the store's subscription page of a product. */
data class OpenPlaystoreEvent(val productId: String?)
