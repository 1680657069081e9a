package unnamed

import android.content.Context
import android.os.Build
import io.reactivex.rxjava3.core.Single
import java.util.UUID

/**
 * Where the app was installed from (the installing store's package name), and the id this install
 * is known by in the install-source records and crash reports.
 */
object InstallerSource {
    private const val USER_ID_KEY = "INSTALL_USER_ID"

    @Suppress("DEPRECATION")
    fun getInstallerPackage(context: Context): String? = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            context.packageManager.getInstallerPackageName(context.packageName)
        }
    } catch (e: Exception) {
        null
    }

    /** The installer's package name, or "" when the app was not installed by a store. */
    fun fetchInstallSource(context: Context): Single<String> =
        Single.fromCallable { getInstallerPackage(context) ?: "" }

    /** Made once per install and kept in the preferences. */
    fun getUserId(context: Context): String? {
        val preferences = context.getAppPreferences()
        return preferences.getString(USER_ID_KEY, null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString(USER_ID_KEY, it).apply()
        }
    }
}
