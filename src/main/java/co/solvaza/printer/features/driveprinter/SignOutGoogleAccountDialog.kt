/*
 * Shows the signed-in Google account's avatar, name and email in a dialog as wide as the screen.
 * Tapping sign-out runs onSignOutClick and then closes the dialog. onStart sizes the window and
 * clears its background, and setupView fills the views, or closes at once when no account was
 * given.
 */
package co.solvaza.printer.features.driveprinter

import com.bumptech.glide.Glide
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import co.solvaza.library.views.base.CommonBaseDialogFragment
import co.solvaza.printer.databinding.DialogSignoutGoogleAccountBinding
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import unnamed.setDebouncedClickListener

/**
 * The defaults give the no-argument constructor that a restore uses. A restored dialog has lost its
 * account and callback, so it closes.
 */
class SignOutGoogleAccountDialog(
    val googleSignInAccount: GoogleSignInAccount? = null,
    val onSignOutClick: (() -> Unit)? = null
) :
    CommonBaseDialogFragment<DialogSignoutGoogleAccountBinding>(DialogSignoutGoogleAccountBinding::class.java) {
    companion object {
        val TAG = "SignOutGoogleAccountDialog"
    }

    override val isFullScreen: Boolean = false

    /**
     * The transparent window background leaves only the layout's own drawing, and the window is
     * full width while its height follows the content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.window?.apply {
                setBackgroundDrawableResource(android.R.color.transparent)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Without an account the dialog closes before any view is filled or any listener is set.
        if (googleSignInAccount == null) return dismiss()
        viewbinding?.let { binding ->
            binding.tvSignOut.setDebouncedClickListener {
                // The callback runs before dismiss and is skipped when null.
                onSignOutClick?.invoke()
                dismiss()
            }

            // Glide crops the account photo into a circle.
            Glide.with(binding.root).load(googleSignInAccount.photoUrl).circleCrop()
                .into(binding.ivAvatarGoogle)

            binding.tvName.text = googleSignInAccount.displayName
            binding.tvEmail.text = googleSignInAccount.email
        }
    }
}
