/*
 * Lists the runtime permissions the app asks for, one singleton subclass each, holding its
 * manifest permission name, request code and string resources; both message ids point to the same
 * string for each permission. The sealed parent keeps the set closed.
 */
package co.solvaza.printer.base_lib.utils

import android.Manifest
import androidx.annotation.StringRes
import co.solvaza.printer.base_lib.R

sealed class AppPermission(
    val permissionName: String,
    val requestCode: Int,
    @StringRes val deniedMessageId: Int,
    @StringRes val explanationMessageId: Int
) {

    companion object {
        /**
         * Built on first access and reused; the order is camera, then storage.
         */
        val permissions by lazy {
            listOf(
                CameraPermission,
                StoragePermission
            )
        }
    }

    object CameraPermission : AppPermission(
        Manifest.permission.CAMERA,
        42,
        R.string.permission_camera_required_text,
        R.string.permission_camera_required_text
    )

    object StoragePermission : AppPermission(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        44,
        R.string.permission_storage_required_text,
        R.string.permission_storage_required_text
    )


}
