/*
 * Collects app-wide helpers for printing. They check whether a print plugin or system print
 * support exists, map printer names to brand labels, read file extensions from URIs and open the
 * legal pages. The mutable connectSprintType is shared state that other code can set, and
 * extraInforTrackingWhenPurchase reads it back into its tracking map. Both plugin checks go
 * through App.getApplicationContext2() and checkPackageInstalled. They test the Mopria plugin
 * first and fall back to brand-specific print services only when it is absent.
 */
package co.solvaza.printer.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import co.solvaza.printer.App
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.data.ConnectSprintType
import co.solvaza.printer.base_lib.model.Printer
import java.io.File
import unnamed.LegalUrls
import co.solvaza.printer.base_lib.extension.checkPackageInstalled
import unnamed.onExternalUrlOpened
import unnamed.openUrlChooser

object Utils {
    /**
     * Connection state shared across the app; it starts at NOT_SEARCH_DEVICE and its toString() is
     * reported as connect_printer_status.
     */
    var connectSprintType: ConnectSprintType = ConnectSprintType.NOT_SEARCH_DEVICE

    /**
     * Builds a purchase-tracking map in which valid_printer and did_print_service always carry the
     * same value. That value is "success" when the Mopria plugin is installed or the OS is Android
     * 8.0 (API 26) or newer, otherwise "fail".
     */
    fun extraInforTrackingWhenPurchase(context: Context): Map<String, String> {
        val validPrinter =
            (context.checkPackageInstalled("org.mopria.printplugin") || isSupportDefaultPrintService())
        return mapOf(
            "valid_printer" to if (validPrinter) {
                "success"
            } else {
                "fail"
            },
            "did_print_service" to if (validPrinter) {
                "success"
            } else {
                "fail"
            },
            "connect_printer_status" to connectSprintType.toString()
        )
    }

    /**
     * Returns a file extension, not a MIME type. Content URIs are resolved through the
     * ContentResolver's MIME type and mapped back to an extension, and any other scheme is treated
     * as a file path. A null URI returns the empty string, and either lookup may yield null when
     * no extension is known.
     */
    fun getMimeType(context: Context, uri: Uri?): String? {
        var extension: String? = ""

        //Check uri format to avoid null
        if (uri != null) {
            if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                //If scheme is a content
                val mime = MimeTypeMap.getSingleton()
                // If getType returns null for the URI, the mapped extension is null too.
                extension = mime.getExtensionFromMimeType(context.contentResolver.getType(uri))
            } else {
                //If scheme is a File
                //This will replace white spaces with %20 and also other special characters. This will avoid returning null values on file name with spaces and special characters.
                extension = MimeTypeMap.getFileExtensionFromUrl(
                    Uri.fromFile(
                        File(
                            uri.path
                        )
                    ).toString()
                )

            }
        }
        return extension
    }

    /**
     * Matches brand substrings case-insensitively in a fixed order, so the first hit wins. For
     * example, "Canon FX-100" yields "canon" because canon is tested before fx, and a name with
     * none of the substrings yields "none".
     */
    fun getPrinterBrand(checkName: String): String {
        return if (checkName.contains("hp", true)) {
            "hp"
        } else if (checkName.contains("canon", true)) {
            "canon"
        } else if (checkName.contains("epson", true)) {
            "epson"
        } else if (checkName.contains("brother", true)) {
            "brother"
        } else if (checkName.contains("fx", true)) {
            "fuji xerox"
        } else {
            "none"
        }
    }

    /**
     * If Mopria is missing, walks every printer and overwrites result for each one whose name
     * contains a known brand, so the returned value comes from the last matching printer. Printers
     * with a null or unmatched name leave it unchanged.
     */
    fun checkInstalledPlugin(printers: List<Printer>): Boolean {
        var result = App.getApplicationContext2().checkPackageInstalled("org.mopria.printplugin")
        if (!result) {
            printers.forEach {
                if (it.name?.contains("HP", true) == true) {
                    App.getApplicationContext2().checkPackageInstalled("com.hp.android.printservice")
                        .also { result = it }

                } else if (it.name?.contains("Canon", true) == true) {
                    App.getApplicationContext2().checkPackageInstalled("jp.co.canon.android.printservice.plugin")
                        .also { result = it }

                } else if (it.name?.contains("Brother", true) == true) {
                    App.getApplicationContext2().checkPackageInstalled("com.brother.printservice")
                        .also { result = it }
                } else if (it.name?.contains("Samsung", true) == true) {
                    App.getApplicationContext2().checkPackageInstalled("com.sec.app.samsungprintservice")
                        .also { result = it }

                } else if (it.name?.contains("Epson", true) == true) {
                    App.getApplicationContext2().checkPackageInstalled("com.epson.mobilephone.android.epsonprintserviceplugin")
                        .also { result = it }

                } else if (it.name?.contains("Fx", true) == true) {
                    App.getApplicationContext2().checkPackageInstalled("jp.co.fujixerox.prt.PrintUtil.PCL")
                        .also { result = it }

                }

            }
        }
        return result
    }

    /**
     * Runs the same checks as the list version but over a fixed list of six brands, so it answers
     * whether Mopria or any of those brand services is installed.
     */
    fun checkInstalledPlugin(): Boolean {
        val standardComps = listOf("HP", "Canon", "Brother", "Epson", "Fx", "Samsung")
        var result = App.getApplicationContext2().checkPackageInstalled("org.mopria.printplugin")
        if (!result) {
            standardComps.forEach {
                if (it.contains("HP", true)) {
                    App.getApplicationContext2().checkPackageInstalled("com.hp.android.printservice")
                        .also { result = it }

                } else if (it.contains("Canon", true)) {
                    App.getApplicationContext2().checkPackageInstalled("jp.co.canon.android.printservice.plugin")
                        .also { result = it }

                } else if (it.contains("Brother", true)) {
                    App.getApplicationContext2().checkPackageInstalled("com.brother.printservice")
                        .also { result = it }
                } else if (it.contains("Samsung", true)) {
                    App.getApplicationContext2().checkPackageInstalled("com.sec.app.samsungprintservice")
                        .also { result = it }

                } else if (it.contains("Epson", true)) {
                    App.getApplicationContext2().checkPackageInstalled("com.epson.mobilephone.android.epsonprintserviceplugin")
                        .also { result = it }

                } else if (it.contains("Fx", true)) {
                    App.getApplicationContext2().checkPackageInstalled("jp.co.fujixerox.prt.PrintUtil.PCL")
                        .also { result = it }

                }

                // Stops at the first installed service; without this return, a later missing
                // service would overwrite a true result.
                if (result) return result
            }
        }
        return result
    }


    /**
     * True on Android 8.0 (API 26) and above, which the tracking map treats as having a default
     * print service.
     */
    fun isSupportDefaultPrintService(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    /**
     * Opens the privacy policy through a chooser, then calls onExternalUrlOpened with the same
     * context, in that order.
     */
    fun openPolicy(context: Context) {
        val urlPolicy = LegalUrls.privacyPolicyUrl()
        context.openUrlChooser(urlPolicy, context.getString(R.string.open_privacy_policy))
        onExternalUrlOpened(context)
    }

    /**
     * Same flow as openPolicy, but for the terms and conditions link.
     */
    fun openTermAndConditions(context: Context) {
        val termLink = LegalUrls.termsUrl()
        context.openUrlChooser(termLink, context.getString(R.string.open_term_condition))
        onExternalUrlOpened(context)
    }
}
