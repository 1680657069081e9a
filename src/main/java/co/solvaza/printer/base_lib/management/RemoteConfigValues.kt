/*
 * Lists remote config entries as MyPair values. In each pair, first is the lookup key and second
 * is the local default. second is typed Any, so one list can mix plain text, JSON text and Long
 * numbers. Anyone reading second has to cast it to the type its default uses.
 */
package co.solvaza.printer.base_lib.management

import co.solvaza.library.objects.MyPair

object RemoteConfigValues {
    val USER_SEGMENT_NAME: MyPair<String, Any> =
        MyPair("user_segment_name", "")
    /**
     * Both store defaults are the JSON array texts from RemoteConfigValuesKt, so second is a
     * String that has to be parsed, not a ready-made list.
     */
    val ITEM_STORE_CONFIG: MyPair<String, Any> =
        MyPair(
            first = "android_itemStoreConfig",
            second = DEFAULT_ITEM_STORE_CONFIG
        )
    val STORE_CONFIG: MyPair<String, Any> =
        MyPair(
            first = "android_storeConfig",
            second = DEFAULT_STORE_CONFIG
        )
    /**
     * Numeric defaults carry the L suffix, so second holds a boxed Long. Casting it to Int throws
     * ClassCastException, while reading it as Long or Number works.
     */
    val SWITCH_TABS_THRESHOLD: MyPair<String, Any> =
        MyPair(
            first = "switch_tabs_threshold",
            second = 2L
        )
    val PRINT_PHOTO_THRESHOLD: MyPair<String, Any> =
        MyPair(
            first = "print_photo_threshold",
            second = 0L
        )
    val PRINT_DOCUMENT_THRESHOLD: MyPair<String, Any> =
        MyPair(
            first = "print_document_threshold",
            second = 0L
        )
    val PRINTABLE_THRESHOLD: MyPair<String, Any> =
        MyPair(
            first = "printable_threshold",
            second = 0L
        )
    val PRINT_BUTTON_THRESHOLD: MyPair<String, Any> =
        MyPair(
            first = "print_button_threshold",
            second = 5L
        )
    val PRINT_BUTTON_SECONDARY_THRESHOLD: MyPair<String, Any> =
        MyPair(
            first = "print_button_secondary_threshold",
            second = 3L
        )
    val PRINTABLE_CONFIG: MyPair<String, Any> =
        MyPair(
            first = "android_printable",
            second = "gs://storage.example/printable_db.json"
        )
    /**
     * The ENABLE_DS_* defaults are the String DEFAULT_YES, not a Boolean, so any check on them has
     * to compare text.
     */
    val ENABLE_DS_AT_LAUNCH: MyPair<String, Any> =
        MyPair(
            first = "enable_ds_at_launch",
            second = DEFAULT_YES
        )
    val ENABLE_DS_AT_PREMIUM_BANNER: MyPair<String, Any> =
        MyPair(
            first = "enable_ds_at_premium_banner",
            second = DEFAULT_YES
        )
    val ENABLE_DS_AT_PREMIUM_TEMPLATE: MyPair<String, Any> =
        MyPair(
            first = "enable_ds_at_premium_template",
            second = DEFAULT_YES
        )
    val ENABLE_DS_ON_PRINT_BUTTON: MyPair<String, Any> =
        MyPair(
            first = "enable_ds_on_print_button",
            second = DEFAULT_YES
        )
    val ENABLE_DS_HARD_LOCK: MyPair<String, Any> =
        MyPair(
            first = "enable_ds_hard_lock",
            second = DEFAULT_YES
        )
    val DS_VERSION: MyPair<String, Any> =
        MyPair(
            first = "ds_version",
            second = 3L
        )
    /**
     * Unlike the numeric thresholds above, this default is a String, so reading it needs a String
     * cast rather than a Long cast.
     */
    val INTER_ADS_THRESHOLD: MyPair<String, Any> =
        MyPair(
            first = "inter_ads_threshold",
            second = ""
        )
    val PRINT_RATING_THRESHOLD: MyPair<String, Any> =
        MyPair(
            first = "print_rating_threshold",
            second = 1L
        )
    val SEE_ALL_RATING_THRESHOLD: MyPair<String, Any> =
        MyPair(
            first = "see_all_rating_threshold",
            second = 3L
        )
}
