/*
 * Central table of remote-config keys, each a MyPair of key name and default value typed as Any.
 * Defaults are Strings (often inline JSON arrays or objects), Longs, Floats or Booleans, so code
 * reading a value has to cast it to the type its default has. The JSON defaults describe products,
 * product groupings, per-day feature limits, UI versions, ad ids and trigger lists. Converter
 * parses a JSON string array into an ArrayList and falls back to an empty list on any failure.
 */
package unnamed

import co.solvaza.library.objects.MyPair
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object RemoteConfigKeys {

    val userSegmentName: MyPair<String, Any> = MyPair("user_segment_name", "")
    /**
     * Each product entry has an id, a title shared by variants of the same period, a type of
     * "subs" or "inapp" and an isPromoted flag; only lifetime2 has isPromoted true. Because "["
     * sits at column zero, trimIndent strips no indentation and only drops the leading blank line.
     */
    val itemStoreConfig: MyPair<String, Any> = MyPair("android_itemStoreConfig", """
[
  {
    "item": "co.solvaza.printer.weekly",
    "title": "WEEKLY",
    "format": "",
    "type": "subs",
    "isPromoted": false
  },
  {
    "item": "co.solvaza.printer.weekly2",
    "title": "WEEKLY",
    "format": "",
    "type": "subs",
    "isPromoted": false
  },
  {
    "item": "co.solvaza.printer.weeklytrial",
    "title": "WEEKLYTRIAL",
    "format": "",
    "type": "subs",
    "isPromoted": false
  },
  {
    "item": "co.solvaza.printer.monthly",
    "title": "MONTHLY",
    "format": "",
    "type": "subs",
    "isPromoted": false
  },
  {
    "item": "co.solvaza.printer.monthly2",
    "title": "MONTHLY",
    "format": "",
    "type": "subs",
    "isPromoted": false
  },
  {
    "item": "co.solvaza.printer.yearlytrial1",
    "title": "YEARLYTRIAL",
    "format": "",
    "type": "subs",
    "isPromoted": false
  },
  {
    "item": "co.solvaza.printer.halfyear1",
    "title": "HALFYEAR",
    "format": "",
    "type": "subs",
    "isPromoted": false
  },
  {
    "item": "co.solvaza.printer.halfyear2",
    "title": "HALFYEAR",
    "format": "",
    "type": "subs",
    "isPromoted": false
  },
  {
    "item": "co.solvaza.printer.lifetime",
    "title": "LIFETIME",
    "format": "",
    "type": "inapp",
    "isPromoted": false
  },
  {
    "item": "co.solvaza.printer.lifetime2",
    "title": "LIFETIME",
    "format": "",
    "type": "inapp",
    "isPromoted": true
  },
  {
    "item": "co.solvaza.printer.lifetime3",
    "title": "LIFETIME",
    "format": "",
    "type": "inapp",
    "isPromoted": false
  },
  {
    "item": "co.solvaza.printer.lifetime4",
    "title": "LIFETIME",
    "format": "",
    "type": "inapp",
    "isPromoted": false
  },
  {
    "item": "co.solvaza.printer.lifetime5",
    "title": "LIFETIME",
    "format": "",
    "type": "inapp",
    "isPromoted": false
  }
]""".trimIndent())

    /**
     * Both groupings, direct and store, list the same three product ids, in reverse order of each
     * other. promoted names a product by the suffix of its id (weekly, lifetime2) rather than by
     * the full id, and trial_items is empty in both.
     */
    val storeConfig: MyPair<String, Any> = MyPair("android_storeConfig", """
[
  {
    "name": "direct",
    "items": [
      "co.solvaza.printer.lifetime2",
      "co.solvaza.printer.monthly",
      "co.solvaza.printer.weekly"
    ],
    "promoted": "weekly",
    "trial_items": [],
    "type": "direct",
    "enabled": true
  },
  {
    "name": "store",
    "items": [
      "co.solvaza.printer.weekly",
      "co.solvaza.printer.monthly",
      "co.solvaza.printer.lifetime2"
    ],
    "promoted": "lifetime2",
    "trial_items": [],
    "type": "store",
    "enabled": true
  }
]""".trimIndent())

    /**
     * Numeric thresholds are stored as Long (for example 2L), so they must be read back as Long,
     * not Int.
     */
    val switchTabsThreshold: MyPair<String, Any> = MyPair("switch_tabs_threshold", 2L)

    val printPhotoThreshold: MyPair<String, Any> = MyPair("print_photo_threshold", 0L)
    val printDocumentThreshold: MyPair<String, Any> = MyPair("print_document_threshold", 0L)
    val printableThreshold: MyPair<String, Any> = MyPair("printable_threshold", 0L)

    val printButtonThreshold: MyPair<String, Any> = MyPair("print_button_threshold", 5L)
    val printButtonSecondaryThreshold: MyPair<String, Any> =
        MyPair("print_button_secondary_threshold", 3L)
    /**
     * Unlike the other JSON-valued keys, this default is a storage path pointing at a file rather
     * than inline JSON.
     */
    val printableV2023: MyPair<String, Any> =
        MyPair("android_printable_v2023", "gs://app-bucket.example/printable_2024.json")
    /**
     * These switches hold the String "YES" rather than a Boolean, so readers compare strings.
     */
    val enableDsAtLaunch: MyPair<String, Any> = MyPair("enable_ds_at_launch", "YES")
    val enableDsAtPremiumBanner: MyPair<String, Any> = MyPair("enable_ds_at_premium_banner", "YES")
    val enableDsAtPremiumTemplate: MyPair<String, Any> = MyPair("enable_ds_at_premium_template", "YES")
    val enableDsOnPrintButton: MyPair<String, Any> = MyPair("enable_ds_on_print_button", "YES")
    val enableDsHardLock: MyPair<String, Any> = MyPair("enable_ds_hard_lock", "YES")
    val enableDsAtAddPrinter: MyPair<String, Any> = MyPair("enable_ds_at_add_printer", "YES")
    val dsVersion: MyPair<String, Any> = MyPair("ds_version", 3L)
    /**
     * Despite the threshold name, this default is an empty String, not a Long like the other
     * thresholds.
     */
    val interAdsThreshold: MyPair<String, Any> = MyPair("inter_ads_threshold", "")

    /**
     * Per-feature usage limits keyed by feature name: each of the three entries allows 5 on the
     * first day and 3 on the second, and all are enabled.
     */
    val limitationWithDay: MyPair<String, Any> = MyPair("limitation_with_day", """
[
  {
    "key": "premium_print_file_drive",
    "limitFirstDay": 5,
    "limitSecondDay": 3,
    "isEnable": true
  },
  {
    "key": "premium_print_webpage",
    "limitFirstDay": 5,
    "limitSecondDay": 3,
    "isEnable": true
  },
  {
    "key": "premium_print_email",
    "limitFirstDay": 5,
    "limitSecondDay": 3,
    "isEnable": true
  }
]""".trimIndent())

    /**
     * Maps a UI key to a version number; ds_onboarding defaults to version 1.
     */
    val uiVersionManager: MyPair<String, Any> = MyPair("ui_version_manager", """
[
  {
    "key": "ds_onboarding",
    "version": 1
  }
]""".trimIndent())

    /**
     * No trimIndent here, so the value keeps a leading newline, the indent before "{" and a
     * trailing newline; Gson skips that whitespace when parsing.
     */
    val awsId: MyPair<String, Any> = MyPair("aws_id", """
    {
  "aws_app_id": "YOUR_AWS_APP_ID",
  "aws_inter_id": "YOUR_AWS_INTER_ID",
  "aws_banner_id": "YOUR_AWS_BANNER_ID"
}
""")

    val refreshTimeBanner: MyPair<String, Any> = MyPair("refresh_time_banner", 15000L)
    val printRatingThreshold: MyPair<String, Any> = MyPair("print_rating_threshold", 1L)
    val seeAllRatingThreshold: MyPair<String, Any> = MyPair("see_all_rating_threshold", 3L)
    val enableOnboarding: MyPair<String, Any> = MyPair("enable_onboarding", false)
    val enableMaxAds: MyPair<String, Any> = MyPair("enable_max_ads", false)

    val linkMopriaService: MyPair<String, Any> = MyPair("link_mopria_service",
            "https://apkpure.com/mopria-print-service/org.mopria.printplugin/download/201400900-APK-160a2283fb0a0cc8a091d78cce7e36c7?from=version")
    val buttonCloseDsObHaveBackground: MyPair<String, Any> =
        MyPair("button_close_ds_ob_have_background", true)

    /**
     * This default is a Float (0.01f), so it must be read as Float, not Double.
     */
    val revenueThreshold: MyPair<String, Any> = MyPair("revenue_threshold", 0.01f)

    /**
     * JSON object with a time of 15000 and twenty trigger names. Like awsId, it is left untrimmed.
     */
    val timeInterval: MyPair<String, Any> = MyPair("time_interval", """
   {
  "time": 15000,
  "triggers": [
    "no_printer_found_retry",
    "no_printer_found_setup_guide",
    "no_printer_found_home",
    "add_printer_select",
    "add_printer_search",
    "home_add_printer",
    "home_add_help_center",
    "home_print_photo_button",
    "home_print_doc_button",
    "home_scan_button",
    "home_gallery_button",
    "home_print_webpage_button",
    "home_print_email_button",
    "home_print_cloud_button",
    "switch_tab",
    "back",
    "help_center_item",
    "how_can_connect_item",
    "install_print_service_button",
    "loading"
  ]
}
""")
    /**
     * Ad unit ids for the interstitial, open and banner formats, also left untrimmed.
     */
    val adsUnitIds: MyPair<String, Any> = MyPair("ads_unit_ids", """
    {
  "inter_ads_id": "YOUR_INTER_ADS_UNIT_ID",
  "open_ads_id": "YOUR_OPEN_ADS_UNIT_ID",
  "banner_ads_id": "YOUR_BANNER_ADS_UNIT_ID"
}
""")
    val showAoaFrom2nd: MyPair<String, Any> = MyPair("show_aoa_from_2nd", false)

    /** The keys the library reads: the event switches, update prompt, Adjust tokens, billing and signature checks. */
    val eventConfig: MyPair<String, Any> = MyPair("event_config", "")
    val forceUpdate: MyPair<String, Any> = MyPair("force_update", "")
    val additionalConfig: MyPair<String, Any> = MyPair("additional_config", "")
    val adjustEventTokens: MyPair<String, Any> = MyPair("adjust_event_tokens", "")
    val enableInstallSource: MyPair<String, Any> = MyPair("enable_install_source", false)
    /**
     * A Float default, unlike the Boolean and String defaults around it.
     */
    val eventRate: MyPair<String, Any> = MyPair("event_rate", 1f)
    val billingFlag: MyPair<String, Any> = MyPair("billing_flag", false)
    val signatureConfig: MyPair<String, Any> = MyPair("signature_config", "")
    val subscriptionExtras: MyPair<String, Any> = MyPair("subscription_extras", "")
    val testDeviceIds: MyPair<String, Any> = MyPair("test_device_ids", "")

    /** The keys object itself, for callers that reach it as an instance. */
    val instance: RemoteConfigKeys get() = this

    /**
     * Gson-based helper for turning a config string into a list.
     */
    object Converter {
        /** A JSON array of strings; empty when the value is empty or no such array. */
        fun toStringList(json: String): ArrayList<String> = try {
            // The anonymous TypeToken subclass keeps the ArrayList<String> element type at
            // runtime, which a plain class literal would lose to erasure. The elvis operator
            // covers a null result from fromJson.
            Gson().fromJson<ArrayList<String>>(json, object : TypeToken<ArrayList<String>>() {}.type) ?: arrayListOf()
        } catch (e: Exception) {
            // Any parse error becomes an empty list instead of propagating. For example, ["a","b"]
            // gives [a, b], while {} throws inside Gson and yields [].
            arrayListOf()
        }
    }
}
