/*
 * Registers the app's shared services with Koin, mostly as single definitions built once on first
 * resolution, with two factory definitions that build a new object on every injection. Several
 * constructors take the application context or string resources, so the module must be loaded
 * after the Android context is given to Koin. The most involved piece is the quota callback, which
 * routes each reached-quota event name to either an ad on the current activity or the direct store
 * screen. Only the notification manager is built at startup; everything else is built lazily on
 * first request.
 */
package co.solvaza.printer.di

import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.library.managers.ReferrerManager
import co.solvaza.printer.App
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.data.repository.TranslateRepository
import co.solvaza.printer.features.driveprinter.DriveFileRepository
import co.solvaza.printer.features.printable.PrintableSource
import co.solvaza.printer.features.splash.SplashActivity
import co.solvaza.printer.utils.DirectStoreUtils
import co.solvaza.printer.utils.DirectStoreUtilsV2
import co.solvaza.printer.utils.OpenAppAdsManager
import co.solvaza.printer.utils.UIVersionManager
import co.solvaza.printer.utils.limitationwithday.LimitationWithDayManager
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import unnamed.AppFlags
import unnamed.FreshchatManager
import unnamed.InAppReviewManager
import unnamed.KeyValueStore
import unnamed.NotificationManager2
import unnamed.PrinterPluginManager
import unnamed.QuotaItem
import unnamed.QuotaManager
import unnamed.RatingEventInfo
import unnamed.RemoteConfigKeys
import unnamed.ToastUtils

val repositoryModule = module {
    single {
        OpenAppAdsManager(
            App.getInstance(),
            AppFlags.isAdsDebug(),
            androidContext().getString(R.string.open_app_ads_id)
        )
    }
    // Kept as one shared instance, so the quota callback below shows ads through the same manager
    // as the rest of the app.
    single {
        MultiAdsManager(
            context = androidContext()
        )
    }
    single {
        FreshchatManager(
            androidApplication(),
            appId = androidContext().getString(R.string.freshchat_app_id),
            appKey = androidContext().getString(R.string.freshchat_api_key),
            domain = androidContext().getString(R.string.freshchat_domain)
        )
    }
    single {
        BillingClientManager(context = App.getInstance())
    }
    single {
        // Resolved once when the quota manager is created and captured by the callback
        val multiAdsManager = get<MultiAdsManager>()
        val keyValueStore = get<KeyValueStore>()
        // Inside the callback the QuotaManager is fetched with get() only when an event fires,
        // since by then this single already exists; fetching it while it is still being built
        // would recurse into this same definition.
        QuotaManager(
            App.getInstance(),
            AppFlags.isQuotaDebug(),
            quotas = listOf(
                QuotaItem(RemoteConfigKeys.switchTabsThreshold.first, 10),
                QuotaItem(RemoteConfigKeys.printPhotoThreshold.first, 0),
                QuotaItem(RemoteConfigKeys.printDocumentThreshold.first, 0),
                QuotaItem(RemoteConfigKeys.printableThreshold.first, 0),
            ),
            quotaCallBack = { eventName ->
                ToastUtils.show("Quota reached: $eventName")
                val quotaManager = get<QuotaManager>()
                when (eventName) {
                    RemoteConfigKeys.switchTabsThreshold.first -> {
                        // With no current activity nothing happens here: no ad is shown and the
                        // counter is not reset, so the quota stays reached.
                        App.getCurrentActivity()?.let {
                            multiAdsManager.showAd(it, eventName, true)
                            // Only this branch sets its counter back to zero, which lets the
                            // tab-switch ad fire again once the count climbs back to its limit.
                            quotaManager.counters?.get(eventName)?.setCount(0)
                        }
                    }

                    RemoteConfigKeys.printPhotoThreshold.first -> {
                        App.getCurrentActivity()?.let { multiAdsManager.showAd(it, eventName, true) }
                    }

                    RemoteConfigKeys.printDocumentThreshold.first -> {
                        App.getCurrentActivity()?.let { multiAdsManager.showAd(it, eventName, true) }
                    }

                    RemoteConfigKeys.printButtonThreshold.first -> {
                        // A missing counter or a null type makes this null, and orEmpty() below
                        // turns that into an empty string before it is stored.
                        val eventNameQuota = quotaManager.counters?.get(
                            RemoteConfigKeys.printButtonThreshold.first
                        )?.type

                        // Written before the store opens, so whatever the store screen reads from
                        // this key already holds the new value.
                        keyValueStore.putString("PREF_DAY_ONE_PASSED", eventNameQuota.orEmpty())
                        // The current activity is passed as it is and may be null. The elvis
                        // fallback applies only when the store itself returns null for the key.
                        DirectStoreUtils.start(
                            context = App.getCurrentActivity(),
                            isAtLaunch = false,
                            isAutoShow = false,
                            dsCondition = "limit",
                            extraInfo = hashMapOf(
                                "limit" to (keyValueStore.getString("PREF_REACH_LIMIT_AT", "") ?: "error_event")
                            )
                        )
                    }

                    RemoteConfigKeys.printButtonSecondaryThreshold.first -> {
                        DirectStoreUtils.start(
                            context = App.getCurrentActivity(),
                            isAtLaunch = false,
                            isAutoShow = false,
                            dsCondition = "limit",
                            extraInfo = hashMapOf(
                                "limit" to (keyValueStore.getString("PREF_REACH_LIMIT_AT", "") ?: "error_event")
                            )
                        )
                    }

                    else -> {
                        // Any other name goes here. For example, the printable quota key is in the
                        // quota list but has no branch of its own, so it opens the store with no
                        // extra info.
                        DirectStoreUtils.start(
                            context = App.getCurrentActivity(),
                            isAtLaunch = false,
                            isAutoShow = false,
                            dsCondition = "limit"
                        )
                    }
                }
            }
        )
    }
    factory {
        // Built anew on each injection, with its three arguments resolved by type.
        TranslateRepository(get(), get(), get())
    }
    single {
        // initPlugins() runs once, inside the single, before any consumer receives the instance.
        PrinterPluginManager(App.getInstance()).apply {
            initPlugins()
        }
    }
    single {
        PrintableSource(get(), get())
    }
    single {
        // Read when ReferrerManager is first resolved.
        val firebaseAnalytics = Firebase.analytics
        ReferrerManager(App.getInstance(), firebaseAnalytics)
    }
    single {
        InAppReviewManager(
            context = App.getInstance(),
            listOf(
                RatingEventInfo(
                    RemoteConfigKeys.printRatingThreshold.first,
                    1
                ),
                RatingEventInfo(
                    RemoteConfigKeys.seeAllRatingThreshold.first,
                    1
                )
            )
        )
    }
    factory {
        // A fresh repository for every injection, so no state is shared between users.
        DriveFileRepository()
    }
    single {
        LimitationWithDayManager(get())
    }
    single {
        UIVersionManager()
    }

    single {
        // Receives the same BillingClientManager and UIVersionManager instances that everything
        // else resolves.
        DirectStoreUtilsV2(get<BillingClientManager>(), get<UIVersionManager>())
    }

    // Made as the app starts, so that a push which starts the process finds it.
    single(createdAtStart = true) {
        // Notifications built here open SplashActivity, use the small icon resource shown, and
        // post on the channel whose id comes from string resources.
        NotificationManager2.create(
            androidContext(),
            SplashActivity::class.java,
            R.drawable.ic_notification,
            androidContext().getString(R.string.notification_channel_id)
        )
    }
}
