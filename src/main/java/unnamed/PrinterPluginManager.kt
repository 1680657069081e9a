/*
 * Builds and tracks one PrinterPlugin per listed print-service package, keyed by package name.
 * Three parallel arrays hold the package, vendor name and store link for each entry at the same
 * index. initPlugins creates each plugin and refreshes its status, and updateAllStatus later
 * re-runs that refresh on every stored plugin.
 */
package unnamed

import android.app.Application
import co.solvaza.printer.base_lib.model.PrinterPlugin

class PrinterPluginManager(val application: Application) {
    val plugins = mutableMapOf<String, PrinterPlugin>()
    /**
     * The entry at index i must line up with vendorNames[i] and storeUrls[i], because initPlugins
     * pairs them by position.
     */
    val pluginPackages = arrayOf(
        "com.hp.android.printservice",
        "org.mopria.printplugin",
        "com.brother.printservice",
        "com.sec.app.samsungprintservice",
        "jp.co.canon.android.printservice.plugin",
        "com.epson.mobilephone.android.epsonprintserviceplugin",
        "jp.co.fujixerox.prt.PrintUtil.PCL",
        "Other Print Service Plugin",
    )
    val vendorNames = arrayOf(
        "HP",
        "Mopria",
        "Brother",
        "Samsung",
        "Canon",
        "Epson",
        "Fx",
        "Other Vendor"
    )
    val storeUrls = arrayOf(
        "https://play.google.com/store/apps/details?id=com.hp.android.printservice",
        "https://play.google.com/store/apps/details?id=org.mopria.printplugin",
        "https://play.google.com/store/apps/details?id=com.brother.printservice",
        "https://play.google.com/store/apps/details?id=com.sec.app.samsungprintservice",
        "https://play.google.com/store/apps/details?id=jp.co.canon.android.printservice.plugin",
        "https://play.google.com/store/apps/details?id=com.epson.mobilephone.android.epsonprintserviceplugin",
        "https://play.google.com/store/apps/details?id=jp.co.fujixerox.prt.PrintUtil.PCL",
        "https://play.google.com/store/search?q=print%20service%20plugin&c=apps"
    )

    /**
     * Does nothing until initPlugins has filled the map.
     */
    fun updateAllStatus() {
        for (p in this.plugins.entries) {
            p.value.updateStatus()
        }
    }

    fun initPlugins() {
        // count tracks the position in pluginPackages, so the vendor and URL are taken from the
        // same index. If vendorNames or storeUrls were shorter, this would throw
        // ArrayIndexOutOfBoundsException.
        var count = 0
        for (packageName in this.pluginPackages) {
            val plugin = PrinterPlugin(packageName,0,this.storeUrls[count],this.application.applicationContext, this.vendorNames[count])
            plugin.updateStatus()
            // Calling initPlugins again replaces each entry with a new plugin under the same key.
            // If a package name appeared twice, only the last plugin would be kept.
            this.plugins.put(packageName, plugin)
            count ++
        }
    }

    companion object
}
