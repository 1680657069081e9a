/*
 * Helpers that let fragments navigate and show interstitial ads. Each navigation helper logs
 * exceptions instead of letting them crash. onAdClosed runs after the ad closes, or right away
 * when ads cannot be requested or showAd returns false.
 */
package co.solvaza.printer.extension

import android.os.Bundle
import android.util.Log
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.printer.base_lib.localevent.InterAdsEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdCloseListener

fun Fragment.safeNavigate(
    @IdRes id: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null
) {
    try {
        val navController = findNavController()
        // This skips navigation when this fragment is no longer the current destination, such as
        // after a repeated tap. A dialog destination makes the cast throw, and the catch below
        // handles that.
        if ((navController.currentDestination as FragmentNavigator.Destination).className != this.javaClass.name) return
        navController.navigate(id, args, navOptions)
    } catch (e: Exception) {
        Log.e("TAG", "safeNavigate: Error ${e.message}")
    }
}

fun Fragment.safeNavigateUp() {
    try {
        // A detached fragment has no NavController, so the call is skipped.
        if (!isAdded) return
        findNavController().navigateUp()
    } catch (e: Exception) {
        Log.e("TAG", "safeNavigateUp: Error ${e.message}")
    }
}

fun Fragment.safePopBackStack(@IdRes id: Int, inclusive: Boolean) {
    try {
        // Popping is also skipped while the fragment is hidden.
        if (!isAdded || !isVisible) return
        findNavController().popBackStack(id, inclusive)
    } catch (e: Exception) {
        Log.e("TAG", "safePopBackStack: Error ${e.message}")
    }
}

fun Fragment.showInterAds(
    adsManager: MultiAdsManager,
    eventTracking: InterAdsEvent,
    shouldCount: Boolean,
    onAdClosed: (() -> Unit)?
) {
    val activity = activity ?: return
    if (adsManager.canRequestAds()) {
        if (adsManager.showAd(
                activity = activity,
                eventType = eventTracking.nameEvent,
                ignoreFrequency = !shouldCount,
                callback = object : AdCloseListener {
                    override fun onClosed() {
                        lifecycleScope.launch {
                            // The callback waits 100 ms after the ad closes. It runs in the
                            // fragment's lifecycleScope, so it is cancelled if the fragment is
                            // destroyed first.
                            delay(100)
                            onAdClosed?.invoke()
                        }
                    }
                }
            ).not()
        ) {
            // showAd returned false, so no ad is shown and the caller continues at once.
            onAdClosed?.invoke()
        }
    } else {
        onAdClosed?.invoke()
    }
}
