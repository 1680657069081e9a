package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.databinding.LayoutToastErrorBinding
import co.solvaza.printer.utils.ToastType
import io.reactivex.rxjava3.disposables.Disposable

fun View.setDebouncedClickListener(action: (View) -> Unit) {
    setOnClickListener { it.onDebouncedClick(action) }
}

// Disables the view while the action runs and re-enables it 300 ms later.
internal fun View.onDebouncedClick(action: (View) -> Unit) {
    isClickable = false
    action(this)
    postDelayed({ this.enableClick() }, 300)
}

fun View.enableClick() {
    isClickable = true
}

// AppUtilsKt's hideKeyboardNow under another name (AppUtilsKt holds hideKeyboard too); kept to this file.
private fun View.hideSoftKeyboard() {
    // Safe cast, so a missing service makes this a no-op.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // Flag 0 hides the keyboard unconditionally for this view's window.
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun Disposable.addDisposable(baseViewModel: BaseViewModel) {
    baseViewModel.addDisposable(this)
}

fun Context.showToast(
    @StringRes stringId: Int,
) {
    // The string is resolved from this context before the short toast is shown.
    Toast.makeText(this, getString(stringId), Toast.LENGTH_SHORT).show()
}

/**
 * A toast in the look of [type] (layout_toast_error): its background, text colour and icons, shown
 * for [duration] (Toast.LENGTH_SHORT or Toast.LENGTH_LONG).
 */
fun showToast(context: Context, @StringRes stringId: Int, type: ToastType, duration: Int) {
    val binding = LayoutToastErrorBinding.inflate(LayoutInflater.from(context))
    binding.container.setBackgroundResource(type.background)
    binding.messsage.setText(stringId)
    binding.messsage.setTextColor(ContextCompat.getColor(context, type.textColor))
    binding.iconLeft.visibility = if (type.iconLeft != null) View.VISIBLE else View.GONE
    type.iconLeft?.let { binding.iconLeft.setImageResource(it) }
    binding.iconRight.visibility = if (type.iconRight != null) View.VISIBLE else View.GONE
    type.iconRight?.let { binding.iconRight.setImageResource(it) }
    Toast(context).apply {
        @Suppress("DEPRECATION")
        view = binding.root
        this.duration = duration
    }.show()
}
