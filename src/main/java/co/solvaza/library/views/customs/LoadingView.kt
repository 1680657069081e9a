/*
 * A non-cancelable loading dialog that shows an optional message and closes on the back key,
 * calling onDismissPressed after dismissing.
 */
package co.solvaza.library.views.customs

import android.os.Bundle
import android.view.KeyEvent
import co.solvaza.library.databinding.LoadingViewBinding
import co.solvaza.library.views.base.CommonBaseDialogFragment

class LoadingView : CommonBaseDialogFragment<LoadingViewBinding>(LoadingViewBinding::class.java) {
    var loadingInfo: String? = null
    var onDismissPressed: (() -> Unit)? = null

    /**
     * JvmName keeps this function from clashing with the property's generated setter, which has
     * the same signature.
     */
    @JvmName("loadingInfo")
    fun setLoadingInfo(info: String?) {
        loadingInfo = info
    }

    @JvmName("onDismissPressed")
    fun setOnDismissPressed(listener: (() -> Unit)?) {
        onDismissPressed = listener
    }


    override fun onResume() {
        super.onResume()
        // The key listener is set again on each resume, replacing the earlier one; the dialog has
        // already been created by this point.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    dismiss()
                    onDismissPressed?.let { it() }
                    true
                }

                else -> false
            }
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding?.also { binding ->
            this.isCancelable = false
            // loadingInfo must be set before setupView runs; when it is null, the title is cleared
            // to an empty string.
            loadingInfo?.let {
                binding.loadingTitleTextView.text = it
            } ?: binding.loadingTitleTextView.setText("")
        }
    }
}
