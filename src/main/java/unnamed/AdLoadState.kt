package unnamed

import co.solvaza.library.objects.TypeLoadAds
import java.util.concurrent.atomic.AtomicBoolean

/** Where each ad format's load stands, and whether the ads SDK has been started. */
class AdLoadState(
    var interstitialStatus: TypeLoadAds = TypeLoadAds.START,
    var rewardStatus: TypeLoadAds = TypeLoadAds.START,
    var rewardedInterstitialStatus: TypeLoadAds = TypeLoadAds.START,
    var openAppStatus: TypeLoadAds = TypeLoadAds.START,
    var bannerStatus: TypeLoadAds = TypeLoadAds.START,
    val initialized: AtomicBoolean = AtomicBoolean(false)
) {
    /** The same states under the names the AppLovin manager uses. */
    var bannerState: TypeLoadAds
        get() = bannerStatus
        set(value) { bannerStatus = value }

    var interstitialState: TypeLoadAds
        get() = interstitialStatus
        set(value) { interstitialStatus = value }

    var appOpenState: TypeLoadAds
        get() = openAppStatus
        set(value) { openAppStatus = value }
}

