/*
 * Compares this app's signing-certificate hashes with hashes from a JSON response and posts the
 * outcome to the application's security LiveData. processResponse parses the JSON with Gson,
 * decrypts each Base64 hash with AES/CBC (key from the first 16 characters of keyRaw, IV from the
 * last 16), and hashes the app's own signatures. A match posts NO_ACTION; otherwise the response's
 * type, title and content are posted, with string-resource fallbacks. Helper failures are printed
 * and become null, empty or default values.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Base64
import co.solvaza.library.R
import co.solvaza.library.managers.BaseEventTrackingManager
import co.solvaza.library.security.SecurityType
import co.solvaza.library.views.BaseApplication
import com.google.gson.Gson
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class SecureSignatureChecker(
    private val context: Context,
    private val keyRaw: String
) {

    private val algorithm = "AES"
    private val transformation = "AES/CBC/PKCS7Padding"
    private val digestAlgorithm = "SHA"

    fun processResponse(rawValue: String) {
        // Nothing is posted when the JSON cannot be parsed or the response is marked invalid.
        val responseData = parseResponse(rawValue) ?: return
        if (!responseData.isValid) {
            return
        }

        val currentPackageName = context.packageName
        val signatureHashes = getSignatureHashes(currentPackageName)
        // A hash that fails to decrypt becomes null and can never match, because null?.lowercase()
        // is null.
        val rootHashes = responseData.hashes
            .map { decrypt(Base64.decode(it, Base64.DEFAULT)) }
        // One case-insensitive match between any own hash and any decrypted hash is enough.
        if (signatureHashes
            .any { currentHash ->
                rootHashes
                    .any { rootHash ->
                        rootHash?.lowercase() == currentHash.lowercase()
                    }
            }
        ) {
            val installerWithTag = InstallerSource.getInstallerPackage(context)
            // A null installer result leaves the tracking user id unchanged.
            if (installerWithTag != null) {
                BaseEventTrackingManager.getInstance()?.setUserId(installerWithTag)
            }
            BaseApplication.getInstance().liveDataResultSecurity.postValue(SecurityInfo(SecurityType.NO_ACTION))
            return
        }

        val action: SecurityType = try {
            // An unknown type falls back to NO_ACTION through the catch, but the response title
            // and content are still posted.
            SecurityType.fromValue(responseData.type.lowercase())
        } catch (e: Exception) {
            e.printStackTrace()
            SecurityType.NO_ACTION
        }

        val secureTitle = responseData.title ?: context.getString(R.string.string_warning)
        val secureContent = responseData.content ?: context.getString(R.string.string_content_update)

        BaseApplication.getInstance().liveDataResultSecurity.postValue(
            SecurityInfo(
                type = action,
                title = secureTitle,
                content = secureContent
            )
        )
    }

    /**
     * Key and IV are sliced from keyRaw, and the decrypted bytes are read with the platform
     * default charset. Any failure returns null, including a keyRaw shorter than 16 characters.
     */
    fun decrypt(encryptedData: ByteArray): String? {
        try {
            val cipher = Cipher.getInstance(transformation)

            val secretKeySpec = createKeySpec(getKeyPart())

            val iv = IvParameterSpec(getIv().toByteArray())
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv)

            val decrypted = cipher.doFinal(encryptedData)
            val decodedString = String(decrypted)

            return decodedString
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * On API 28 and later, apkContentsSigners is used when there are several signers, and the
     * signing certificate history otherwise. Each signature is digested, Base64 encoded and
     * trimmed to drop the newline that Base64.DEFAULT appends.
     */
    @Suppress("DEPRECATION")
    fun getSignatureHashes(packageName: String): List<String> {
        val signatureHashes =
            if (Build.VERSION.SDK_INT >= 28) {
                try {
                    val signatures: Array<Signature> = context.packageManager.getPackageInfo(
                        packageName,
                        PackageManager.GET_SIGNING_CERTIFICATES
                    ).signingInfo!!.run {
                        if (hasMultipleSigners()) {
                            apkContentsSigners
                        } else {
                            signingCertificateHistory
                        }
                    }
                    signatures
                } catch (ex: Exception) {
                    arrayOf()
                }
            } else {
                try {
                    val signatures: Array<Signature> = context.packageManager.getPackageInfo(
                        packageName,
                        PackageManager.GET_SIGNATURES
                    ).signatures ?: arrayOf()
                    signatures

                } catch (ex: Exception) {
                    return emptyList()
                }
            }.map {
                val md = MessageDigest.getInstance(digestAlgorithm)
                md.update(it.toByteArray())
                String(
                    Base64.encode(md.digest(), Base64.DEFAULT),
                    charset = Charsets.UTF_8
                ).trim()
            }

        return signatureHashes
    }

    /**
     * For a 20-character keyRaw, the IV is characters 4–19 and the key is characters 0–15, so the
     * two overlap. If keyRaw is shorter than 16 characters, substring throws and an empty string
     * is returned.
     */
    fun getIv(): String {
        return try {
            keyRaw.substring(keyRaw.length - 16, keyRaw.length)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getKeyPart(): String {
        return try {
            keyRaw.substring(0, 16)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun createKeySpec(key: String): SecretKeySpec? {
        return try {
            SecretKeySpec(key.toByteArray(), algorithm)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Malformed JSON returns null, and Gson also returns null for empty input; processResponse
     * treats both as no response.
     */
    fun parseResponse(response: String): SecurityResponse? {
        return try {
            Gson().fromJson(response, SecurityResponseTypeToken().type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
