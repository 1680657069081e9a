/*
 * Shows a fully expanded bottom sheet that displays a group code as a QR image and lets the user
 * copy the code or share the QR as a JPEG. A caller passes the code in through setGroupId, which
 * fills the groupCode and drawable LiveData. onResume then loads that drawable into the image view
 * with Glide. Both user actions post a PrintShareHostInviteEvent first. Sharing renders a fresh
 * bitmap and saves it through MediaStore on Android 10 and up, or to the app's external Pictures
 * folder below that. It then sends the image's Uri through a chooser and deletes the saved image
 * once the chooser returns.
 */
package co.solvaza.printer.features.printshare.bottomSheet

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import co.solvaza.printer.App
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.management.PrintShareHostInviteOption
import co.solvaza.printer.databinding.InviteBottomSheetBinding
import co.solvaza.printer.features.printshare.utils.QrUtils
import co.solvaza.printer.utils.snackPrintShareError
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File
import java.io.FileOutputStream
import unnamed.EventBus
import unnamed.PrintShareHostInviteEvent
import unnamed.inflateBinding

class InviteBottomSheet : BottomSheetDialogFragment() {

    /**
     * Kept from onCreateDialog so onStart can force the expanded state after the dialog is shown.
     */
    private var mBehavior: BottomSheetBehavior<View>? = null

    private var viewbinding: InviteBottomSheetBinding? = null
    /**
     * Replaced by setGroupId; onCopy and onInvite read it, and the layout binding can observe it
     * through fm.
     */
    val groupCode = MutableLiveData("")
    val drawable = MutableLiveData<Drawable>()
    /**
     * Uri of the last shared QR image, written by onInvite and deleted by the result callback
     * registered in onAttach.
     */
    private var qrUri: Uri? = null
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Does nothing until the view exists, because it reads the current drawable value only at the
     * moment it is called.
     */
    private fun loadQrCode() {
        viewbinding?.let { binding ->
            binding.imgQrCode?.let {
                // Both Glide caches are off, so a newly set QR drawable is not replaced by an
                // earlier cached result. The image is cropped, rounded by 16 px and sized to
                // _150sdp, with the QR background shown while loading or on error.
                Glide.with(App.getInstance())
                    .load(drawable.value)
                    .apply(
                        RequestOptions.placeholderOf(
                            R.drawable.background_qr_code
                        )
                            .transform(CenterCrop(), RoundedCorners(16))
                            .error(R.drawable.background_qr_code)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .override(resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._150sdp))
                    )
                    .skipMemoryCache(true)
                    .into(it)
            }
        }
    }

    /**
     * Path for Android versions below 10. It writes the bitmap as a JPEG at quality 100 into the
     * app's external Pictures directory and asks the media scanner to index it. It then returns a
     * FileProvider content Uri with authority "<package>.provider", so the receiving app can read
     * the file.
     */
    @Suppress("DEPRECATION")
    private fun saveImageInLegacy(bitmap: Bitmap, filename: String): Uri {
        val file =
            File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), filename)
        // use closes the stream even if compress throws; an existing file with the same name is
        // overwritten.
        FileOutputStream(file).use { output ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
        }
        MediaScannerConnection.scanFile(requireContext(), arrayOf(file.absolutePath), null, null)
        return FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().packageName}.provider",
            file
        )
    }

    /**
     * Android 10+ path: inserts a MediaStore row under Pictures, streams a quality-70 JPEG into it
     * and then publishes it.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun saveImageInQ(imageBitMap: Bitmap, filename: String): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, filename)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            // A pending entry stays hidden from other apps until the bytes are written.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        var uri: Uri? = null
        context?.contentResolver?.also { resolver ->
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            uri?.let {
                resolver.openOutputStream(it)?.use { output ->
                    imageBitMap.compress(Bitmap.CompressFormat.JPEG, 70, output)
                    // The same ContentValues object is cleared and reused to flip the pending flag
                    // to 0, publishing the finished image.
                    values.clear()
                    values.put(MediaStore.Images.Media.IS_PENDING, 0)
                    resolver.update(it, values, null, null)
                }
            }
        }
        // Null when there is no context or the MediaStore insert fails.
        return uri
    }

    /**
     * Replaces the primary clip with the given text under the label "Copied Text".
     */
    private fun setClipboard(text: String?) {
        val clipboard: ClipboardManager =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Passes this dialog and the "copied" string, icon, background and colour resources to
     * snackPrintShareError to confirm the copy.
     */
    private fun showSnackBarError() {
        viewbinding?.root?.snackPrintShareError(
            dialog,
            R.string.copied,
            0,
            R.drawable.ic_print_share_check_blue,
            R.drawable.bg_error,
            co.solvaza.printer.base_lib.R.color.color_white,
            R.color.color_464646
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Activity result launchers must be registered before the fragment is started, which is
        // why this happens in onAttach. The callback deletes the shared image whatever the chooser
        // returns, and any delete failure is swallowed.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                try {
                    qrUri?.let { context.contentResolver?.delete(it, null, null) }
                } catch (e: Exception) {
                    // The shared QR image is only temporary; a failed delete is ignored
                }
            }
    }

    fun onCopy() {
        // The event is posted before the null check, so it is sent even when there is no code to
        // copy.
        EventBus.post(
            PrintShareHostInviteEvent(PrintShareHostInviteOption.COPY_CODE)
        )
        groupCode.value?.let {
            setClipboard(it)
            showSnackBarError()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(
            requireContext(),
            theme
        )
        // The expanded state is requested here and again in onStart, so the sheet opens at full
        // height.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        @Suppress("UNCHECKED_CAST")
        mBehavior = bottomSheetDialog.behavior as BottomSheetBehavior<View>
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lifecycle owner lets LiveData-bound views update, and fm exposes this fragment to
        // the layout.
        viewbinding = inflateBinding(inflater, InviteBottomSheetBinding::class.java).apply {
            lifecycleOwner = this@InviteBottomSheet
            viewbinding = this
            fm = this@InviteBottomSheet
        }
        return viewbinding!!.root
    }

    fun onInvite() {
        EventBus.post(
            PrintShareHostInviteEvent(PrintShareHostInviteOption.SHARE_QR)
        )
        val text = groupCode.value ?: return
        // For a code "AB12", the saved image is named "IMG_AB12.jpg".
        val filename = "IMG_${text}.jpg"
        val bitmap = QrUtils.generateQrBitmap(text, BITMAP_SIZE, BITMAP_SIZE)
        if (bitmap != null) {
            // Android 10 is API 29; on that version and above, storage goes through MediaStore
            // instead of a direct file.
            qrUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveImageInQ(bitmap, filename)
            } else {
                saveImageInLegacy(bitmap, filename)
            }
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, qrUri)
                type = "image/jpeg"
            }

            // The chooser goes through resultLauncher so the onAttach callback can delete the
            // image. If onAttach has not run, the launcher is null and nothing is launched.
            resultLauncher?.launch(Intent.createChooser(sendIntent, null))
        }
    }

    override fun onResume() {
        super.onResume()
        // The QR is reloaded on every resume. A setGroupId call made while the sheet is already
        // resumed is not shown until the next resume.
        loadQrCode()
    }

    override fun onStart() {
        super.onStart()
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // A peek height of 0 leaves no partly visible collapsed height.
        mBehavior?.peekHeight = 0
    }


    /**
     * Sets the code and builds its QR drawable together, so the two LiveData values stay in step.
     */
    fun setGroupId(groupId: String) {
        this.groupCode.value = groupId
        drawable.value = QrUtils.createQrDrawable(groupId)
    }

    companion object {
        const val TAG = "InviteBottomSheet"
        /**
         * Width and height in pixels of the bitmap rendered for sharing.
         */
        private const val BITMAP_SIZE = 500
    }
}
