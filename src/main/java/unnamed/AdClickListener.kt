package unnamed

/** Told when the user taps an ad. */
fun interface AdClickListener {
    fun onAdClicked()
}
