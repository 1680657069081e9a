/*
 * Binds the premium banner. It sets isJapan from the device language and shows the root only while
 * connectedLiveData reports false and the remote flag is "YES". A debounced tap posts
 * OnPremiumBannerClick only when that flag is on.
 */
package co.solvaza.printer.extension

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.databinding.LayoutPremiumBannerBinding
import java.util.Locale
import co.solvaza.printer.base_lib.localevent.OnPremiumBannerClick
import unnamed.RemoteConfigKeys
import unnamed.setDebouncedClickListener

fun LayoutPremiumBannerBinding.setup(
    billingClientManager: BillingClientManager,
    lifecycleOwner: LifecycleOwner
) {
    isJapan = Locale.getDefault().language == "ja"
    // Read once into a val, so a later remote-config change does not affect this binding.
    val enableDsAtPremiumBanner =
        RemoteConfigKeys.instance.enableDsAtPremiumBanner.second == "YES"
    billingClientManager.connectedLiveData.observe(lifecycleOwner) {
        root.isVisible = if (it.not()) {
            enableDsAtPremiumBanner
        } else {
            false
        }
    }
    root.setDebouncedClickListener {
        if (enableDsAtPremiumBanner) {
            RxBus.post(OnPremiumBannerClick)
        }
    }
}
