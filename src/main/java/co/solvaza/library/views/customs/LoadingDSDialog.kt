/*
 * A non-cancelable loading dialog that shows its close button after a delay and fires a timeout
 * later, both given in seconds by BaseApplication and posted on the root view. Close clicks, the
 * back key, the timeout and the dialog's own dismissal all go through dismissDialog, which cancels
 * the pending timeout and reports to onDismissPressed.
 */
package co.solvaza.library.views.customs

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import co.solvaza.library.R
import co.solvaza.library.databinding.LoadingViewDsBinding
import co.solvaza.library.views.BaseApplication
import co.solvaza.library.views.base.CommonBaseDialogFragment
import unnamed.isViewVisible

class LoadingDSDialog : CommonBaseDialogFragment<LoadingViewDsBinding>(LoadingViewDsBinding::class.java) {
  companion object {
    val TAG = "LoadingDSDialog"

    val tag: String get() = TAG
  }


  var onDismissPressed: ((Boolean) -> Unit)? = null

  /**
   * JvmName keeps this function from clashing with the property's generated setter, which has the
   * same signature.
   */
  @JvmName("onDismissPressed")
  fun setOnDismissPressed(listener: ((Boolean) -> Unit)?) {
    onDismissPressed = listener
  }

  /**
   * The timeout passes false, so the listener receives true and dismiss is not called.
   */
  private val dismissRun = Runnable { dismissDialog(false) }

  /**
   * Does nothing unless a fragment tagged TAG exists and the activity is neither destroyed nor
   * finishing. The listener gets the inverse of isDismiss: false for user closes, true for the
   * timeout.
   */
  private fun dismissDialog(isDismiss: Boolean = true) {
    try {
      if (activity == null) return
      val fragment = activity?.supportFragmentManager?.findFragmentByTag(
        TAG
      ) ?: return

      if (activity?.isDestroyed == false && activity?.isFinishing == false) {
        viewbinding?.root?.removeCallbacks(dismissRun)
        onDismissPressed?.invoke(!isDismiss)

        // The cast needs the dialog to have been shown under TAG; any other fragment found under
        // that tag throws here, and the catch below takes it.
        if (isDismiss) {
          (fragment as LoadingDSDialog).dismiss()
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun setupView(savedInstanceState: Bundle?) {
    try {
      viewbinding?.also { binding ->
        binding.root.postDelayed(
          {
            // With timeShowButtonClose() returning 5, this check runs 5000 ms after setup.
            if (!binding.btnClose.isViewVisible()) {
              binding.btnClose.visibility = View.VISIBLE
            }
          }, BaseApplication.getInstance().timeShowButtonClose() * 1000L
        )

        binding.root.postDelayed(
          dismissRun,
          BaseApplication.getInstance().timeoutDismissDS() * 1000L
        )

        this.isCancelable = false

        binding.btnClose.setOnClickListener {
          this.dismissDialog()
        }
      }

      dialog?.also { dialog ->
        dialog.window?.setBackgroundDrawableResource(R.drawable.bg_layout_ds)
        dialog.setOnKeyListener { _, keyCode, _ ->
          when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
              dismissDialog()
              true
            }

            else -> false
          }

        }

        dialog.setOnDismissListener {
          this.dismissDialog()
        }
      }

    } catch (e: Exception) {
      e.fillInStackTrace()
    }
  }
}
