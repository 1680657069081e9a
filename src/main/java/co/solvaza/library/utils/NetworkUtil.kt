/*
 * Answers connectivity questions in two ways. The first is a quick classification of the active
 * network into the integer codes below, which the text and boolean helpers translate. The second
 * is a real HTTPS request proving the internet is reachable, which the network Flow repeats each
 * time the default network appears.
 */
package co.solvaza.library.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.os.Build
import android.telephony.TelephonyManager
import java.util.Locale

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.logError
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object NetworkUtil {
    /**
     * These are the codes returned by getNetworkType that callers compare against, so the three
     * values must stay distinct.
     */
    private var notConnectedType = 0
    private var wifiType = 1
    private var mobileType = 2

    enum class WifiFrequency(val type: String) {
        Wifi24Ghz("2.4ghz"),
        Wifi5Ghz("5ghz"),
        NONE (""),
        ;
    }

    fun describeNetwork(context: Context?): String {
        if (context == null) {
            return ""
        }
        val type = getNetworkType(context)
        return if (type == wifiType) {
            "Wifi"
        } else {
            if (type == mobileType) {
                "Mobile network"
            } else {
                "Not connected"
            }
        }
    }

    fun getNetworkType(context: Context): Int {
        val conMan = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetwork: NetworkInfo? = conMan?.getActiveNetworkInfo()
        activeNetwork?.let {
            // Any other transport, such as Ethernet, counts as not connected, as does having no
            // active network at all.
            return if (it.type == ConnectivityManager.TYPE_WIFI) wifiType
            else if (it.type == ConnectivityManager.TYPE_MOBILE) mobileType
            else notConnectedType
        }
        return notConnectedType
    }

    /**
     * Performs network I/O, so Android throws NetworkOnMainThreadException if this is called on
     * the main thread. It returns true only for HTTP 200, with a 1.5 s connect timeout, and any
     * exception gives false.
     */
    fun hasInternet(): Boolean {
        var urlConnection: HttpURLConnection? = null
        try {
            urlConnection = URL("https://www.google.com").openConnection() as HttpURLConnection
            urlConnection.setRequestProperty("User-Agent", "Test")
            urlConnection.setRequestProperty("Connection", "close")
            urlConnection.connectTimeout = 1500
            urlConnection.connect()
            return urlConnection.responseCode == 200
        } catch (e: IOException) {
            "Error checking internet connection,${e.message}".logError()
        } catch (e: Exception) {
            "Error another exception ,${e.message}".logError()
        } finally {
            urlConnection?.disconnect()
        }
        return false
    }

    /** The user's country: the mobile network's, else the SIM's, else the locale's (ISO code). */
    fun getCountry(context: Context): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // The locale entry always satisfies the predicate, so first never throws. For example,
        // network "", SIM "de" and locale "US" give "DE".
        return listOfNotNull(telephony?.networkCountryIso, telephony?.simCountryIso, Locale.getDefault().country)
            .first { it.isNotEmpty() || it == Locale.getDefault().country }.uppercase(Locale.ROOT)
    }

    fun isConnected(context: Context?): Boolean {
        return context?.let {
            // The inner return exits isConnected directly, and a null context falls through to
            // false.
            return getNetworkType(it) != notConnectedType
        } ?: run{
            return false;
        }
    }

    // Emits internet reachability whenever the default network becomes available or is lost.
    fun getNetworkFlow(context: Context): Flow<Boolean> = callbackFlow {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // Reachability is checked with the HTTP probe before emitting, so a network
                // without internet access emits false.
                trySend(hasInternet())
            }

            override fun onLost(network: Network) {
                trySend(false)
            }
        }
        // registerDefaultNetworkCallback exists only from API 24. Older devices instead get
        // callbacks for every network matching a default request, so there onLost can fire for a
        // non-default network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(callback)
        } else {
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                callback
            )
        }
        // Suspends until the collector cancels, then unregisters the callback so it does not
        // outlive the flow.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }
}
