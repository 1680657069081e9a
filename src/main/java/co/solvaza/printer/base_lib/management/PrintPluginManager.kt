/*
 * Keeps a map of print service plugin entries, one per known vendor plus a catch-all slot, keyed
 * by package name. Three parallel arrays give each slot its package name, vendor label and store
 * address. createPluginVersionMap pairs them by index into PrinterPlugin objects, calls
 * updateStatus on each and stores it. checkInstallPlugin runs updateStatus again on whatever the
 * map already holds, so it does nothing until createPluginVersionMap has filled the map.
 */
package co.solvaza.printer.base_lib.management

import android.app.Application
import co.solvaza.printer.base_lib.model.PrinterPlugin

class PrintPluginManager(private val application: Application) {

    //plugin package
    private val packageNames = arrayOf(
        PACKAGE_NAME_HP,
        PACKAGE_NAME_MOPRIA,
        PACKAGE_NAME_BROTHER,
        PACKAGE_NAME_SAMSUNG,
        PACKAGE_NAME_CANON,
        PACKAGE_NAME_EPSON,
        PACKAGE_NAME_FUJI,
        "Other Print Service Plugin"
    )

    //plugin vendor
    private val vendor = arrayOf(
        HP,
        MOPRIA,
        BROTHER,
        SAMSUNG,
        CANON,
        EPSON,
        FUJI,
        "Other Vendor",
    )

    /**
     * Entry i here, in packageNames and in vendor describe the same plugin, so all three arrays
     * must keep the same order and length. If this array or vendor is shorter than packageNames,
     * createPluginVersionMap throws an out-of-bounds error. The last slot holds a store search
     * instead of a single listing.
     */
    private val pluginPlaystoreUrls = arrayOf(
        "https://play.google.com/store/apps/details?id=$PACKAGE_NAME_HP",
        "https://play.google.com/store/apps/details?id=$PACKAGE_NAME_MOPRIA",
        "https://play.google.com/store/apps/details?id=$PACKAGE_NAME_BROTHER",
        "https://play.google.com/store/apps/details?id=$PACKAGE_NAME_SAMSUNG",
        "https://play.google.com/store/apps/details?id=$PACKAGE_NAME_CANON",
        "https://play.google.com/store/apps/details?id=$PACKAGE_NAME_EPSON",
        "https://play.google.com/store/apps/details?id=$PACKAGE_NAME_FUJI",
        "https://play.google.com/store/search?q=print%20service%20plugin&c=apps",
    )

    val pluginVersionMap = mutableMapOf<String, PrinterPlugin>()

    fun createPluginVersionMap() {
        packageNames.forEachIndexed { index, s ->
            val url = pluginPlaystoreUrls[index]
            PrinterPlugin(
                packageName = s,
                playStoreUrl = url,
                context = application.applicationContext,
                vendor = vendor[index]
            ).apply {
                updateStatus()
                // The map is keyed by package name, so calling createPluginVersionMap again
                // replaces the same eight entries instead of adding more.
                pluginVersionMap[s] = this
            }

        }
    }

    fun checkInstallPlugin() {
        pluginVersionMap.forEach { entry ->
            entry.value.updateStatus()
        }
    }


    companion object {

        const val HP = "HP"
        const val MOPRIA = "Mopria"
        const val BROTHER = "Brother"
        const val SAMSUNG = "Samsung"
        const val CANON = "Canon"
        const val EPSON = "Epson"
        const val FUJI = "Fx"

        const val PACKAGE_NAME_HP = "com.hp.android.printservice"
        const val PACKAGE_NAME_MOPRIA = "org.mopria.printplugin"
        const val PACKAGE_NAME_BROTHER = "com.brother.printservice"
        const val PACKAGE_NAME_SAMSUNG = "com.sec.app.samsungprintservice"
        const val PACKAGE_NAME_CANON = "jp.co.canon.android.printservice.plugin"
        const val PACKAGE_NAME_EPSON = "com.epson.mobilephone.android.epsonprintserviceplugin"
        const val PACKAGE_NAME_FUJI = "jp.co.fujixerox.prt.PrintUtil.PCL"


    }

}
