package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import co.solvaza.printer.base_lib.base.BaseViewModel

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

fun View.show2() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun Disposable.addDisposable2(baseViewModel: BaseViewModel) {
    baseViewModel.addDisposable(this)
}

fun Context.showToast(
    @StringRes stringId: Int,
) {
    // The string is resolved from this context before the short toast is shown.
    Toast.makeText(this, getString(stringId), Toast.LENGTH_SHORT).show()
}
