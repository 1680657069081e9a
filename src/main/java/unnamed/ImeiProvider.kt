package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import io.reactivex.rxjava3.core.Single
import java.security.MessageDigest
import java.util.Locale

/**
 * The device's identity: its Android id, and the hash of it by which ad networks name a test
 * device.
 */
object ImeiProvider {
    @SuppressLint("HardwareIds")
    fun getImei(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    fun getDeviceId(context: Context): Single<String> = Single.fromCallable {
        val id = getImei(context) ?: ""
        MessageDigest.getInstance("MD5").digest(id.toByteArray())
            .joinToString("") { "%02x".format(it) }.uppercase(Locale.ROOT)
    }
}
