package co.solvaza.library.managers

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.cast
import unnamed.getAppPreferences
import unnamed.nn

/**
 * Manages shared preferences storage and retrieval for various app settings.
 */
open class BaseSharePreference {
    val context: Context

    constructor(context: Context) {
        this.context = context
    }

    constructor(app: Application) {
        // Holding the application context keeps this object from pinning a shorter-lived
        // component.
        this.context = app.applicationContext
    }

    /**
     * Reads a value of type [T] stored under [key], falling back to [default]
     * when nothing usable is stored.
     */
    @PublishedApi
    internal inline fun <reified T : Any> SharedPreferences.get(key: String, default: T): T {
        val value: Any? = when (T::class) {
            Int::class -> getInt(key, default as Int)
            Long::class -> getLong(key, default as Long)
            Boolean::class -> getBoolean(key, default as Boolean)
            String::class -> getString(key, default as String)
            Float::class -> getFloat(key, default as Float)
            // String sets are read with a null fallback, so a missing key falls through to default
            // below.
            Set::class -> getStringSet(key, null)
            else -> default
        }
        // A null read (missing string set) or an unmatched type yields default.
        return value?.cast<T>() ?: default
    }

    /** The value stored under [key], or [default]. */
    inline fun <reified T : Any> getData(key: String, default: T): T =
        getAppPreferences(context).get(key, default)

    /**
     * Retrieves purchase data from storage

     * @return nn object containing purchase information
     */
    fun getPurchaseData(): nn {
        // Any read or parse failure yields an empty nn instead of throwing.
        return try {
            val data = getAppPreferences(context).get(dataPurchaseKey, default = "")
            // The anonymous subclass keeps the generic type for Gson to read at runtime.
            val dataType = object : TypeToken<nn>() {}
            val product = Gson().fromJson<nn>(data, dataType.type)
            product
        } catch (_: Throwable) {
            nn()
        }
    }

    /**
     * Stores purchase data in shared preferences
     * @param value nn object to be stored
     */
    fun storePurchaseData(value: nn) {
        storeData(dataPurchaseKey, Gson().toJson(value))

    }

    /**
     * Checks if the app is purchased
     * @return Boolean indicating purchase status
     */
    fun getIsAppPurchased(): Boolean {
        return getAppPreferences(context).get(isAppPurchasedKey, default = false)
    }

    /**
     * Stores the purchase status of the app
     * @param isPurchased Boolean indicating purchase status
     */
    fun setIsAppPurchased(isPurchased: Boolean) {
        storeData(isAppPurchasedKey, isPurchased)
    }

    /**
     * Generic function to store data in SharedPreferences
     * Supports various data types through type-specific put methods
     *
     * @param key The key under which to store the value
     * @param data The value to store
     */
    fun <T> storeData(key: String, data: T) {
        // The write runs on a background coroutine, so this returns before the value is saved and
        // a read right after may still see the old value.
        CoroutineScope(Dispatchers.IO).launch {
            getAppPreferences(context).edit {
                when (data) {
                    is Int -> putInt(key, data)
                    is Long -> putLong(key, data)
                    is Boolean -> putBoolean(key, data)
                    is String -> putString(key, data)
                    is Float -> putFloat(key, data)
                    is Set<*> -> putStringSet(
                        key,
                        data.cast<Set<String>>()
                    )
                }
            }
        }
    }

    /**
     * Retrieves the remote config loaded status
     * @return Boolean indicating if remote config is loaded
     */
    fun getIsRemoteConfigLoaded(): Boolean {
        return getAppPreferences(context).get(isRemoteConfigLoadedKey, default = false)
    }

    /**
     * Stores the remote config loaded status
     * @param isLoaded Boolean indicating remote config load status
     */
    fun setIsRemoteConfigLoaded(isLoaded: Boolean) {
        storeData(isRemoteConfigLoadedKey, isLoaded)
    }

    /**
     * These strings are the stored key names; renaming one orphans values already saved under it.
     */
    companion object {
        internal const val isAppPurchasedKey = "IS_APP_PURCHASED"
        internal const val isRemoteConfigLoadedKey = "IS_REMOTE_CONFIG_LOADED"
        /**
         * paymentTimeKey and periodOfSubKey are not read or written in this class.
         */
        internal const val paymentTimeKey = "PAYMENT_TIME"
        internal const val periodOfSubKey = "PERIOD_OF_SUB"
        internal const val dataPurchaseKey = "DATA_PURCHASE"
    }
}
