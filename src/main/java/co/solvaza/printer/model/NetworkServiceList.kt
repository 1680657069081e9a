/*
 * Keeps an ordered list of NSD services. add allows duplicates, and remove matches by service
 * name.
 */
package co.solvaza.printer.model

import android.net.nsd.NsdServiceInfo

class NetworkServiceList() {
    private val services: ArrayList<NsdServiceInfo> = ArrayList()

    fun add(service: NsdServiceInfo) {
        services.add(service)
    }

    fun clear() {
        services.clear()
    }

    operator fun get(i: Int): NsdServiceInfo = services[i]

    fun remove(service: NsdServiceInfo) {
        services.forEachIndexed { i, it ->
            if (it.serviceName == service.serviceName) {
                services.removeAt(i)
                // Returning right after removeAt stops iterating the modified list, which could
                // throw, so only the first name match is removed.
                return
            }
        }
    }

    val size: Int
        get() = services.size
}
