/*
 * Exposes NetworkUtil.isConnected as an extension on any Context.
 */
package co.solvaza.library.extension

import android.content.Context
import co.solvaza.library.utils.NetworkUtil

fun Context.isNetworkAvailable(): Boolean = NetworkUtil.isConnected(this)
