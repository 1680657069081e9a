/*
 * Exposes native key getters backed by the api-keys library, which is loaded once when the object
 * is first accessed.
 */
package co.solvaza.printer.utils

import android.util.Log

object KeyUtils {
    init {
        try {
            System.loadLibrary("api-keys")
        } catch (e: Exception) {
            Log.e("KeyUtils", "Error when load library: " + e.message)
        }
    }

    external fun getGoogleSignInKey(): String?
    external fun getTokenAdjustApp(): String?
    external fun getPublicKeyGoogle(): String?
}
