package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/**
 * The device's connectivity as LiveData: true when the default network becomes available, false
 * when it is lost. The callback is registered only while the LiveData has an active observer.
 */
object NetworkMonitor {
    fun connectionLiveData(context: Context): LiveData<Boolean> = object : LiveData<Boolean>() {
        private val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        private val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = postValue(true)
            override fun onLost(network: Network) = postValue(false)
        }

        override fun onActive() = connectivityManager.registerDefaultNetworkCallback(callback)

        override fun onInactive() = connectivityManager.unregisterNetworkCallback(callback)
    }
}
