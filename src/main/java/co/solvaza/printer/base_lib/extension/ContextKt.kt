/*
 * Adds Context helpers that check a runtime permission, read this app's own package info, and test
 * whether another package is installed, turning lookup failures into null or false.
 */
package co.solvaza.printer.base_lib.extension

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

fun Context.isPermissionGranted(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Context.getPackageInfo(): PackageInfo? {
    var packageInfo: PackageInfo?
    try {
        // Flags 0 asks only for the basic package fields.
        packageInfo = packageManager.getPackageInfo(packageName, 0)
    } catch (e: Exception) {
        e.printStackTrace()
        packageInfo = null
    }
    return packageInfo
}

fun Context.checkPackageInstalled(selectedPluginPackageName: String): Boolean {
    var res = true
    try {
        packageManager?.getPackageInfo(selectedPluginPackageName, PackageManager.GET_ACTIVITIES)
    } catch (ignored: PackageManager.NameNotFoundException) {
        res = false
    }
    return res
}
