package unnamed

/** Told when a full-screen ad made its impression and when it was closed. */
fun interface AdCloseListener {
    fun onAdImpression() {}

    fun onClosed()
}
