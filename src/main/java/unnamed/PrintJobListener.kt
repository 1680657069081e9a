/*
 * Lifecycle, focus, ad and click callbacks, each with an empty default body, so implementers
 * override only the ones they need.
 */
package unnamed

interface PrintJobListener {

    fun onStarted() {}

    fun onFocusChanged(hasFocused: Boolean) {}

    fun onStopped() {}

    fun onDestroyed() {}

    fun onAdRequested() {}

    fun onAdLoaded(isLoaded: Boolean) {}

    fun onAdImpression() {}

    fun onAdOpened() {}

    fun onClicked() {}
}
