/*
 * Watches the search field of the Drive printer screen and shows or hides its clear button.
 */
package co.solvaza.printer.features.driveprinter

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import co.solvaza.printer.databinding.ActivityDrivePrinterBinding

class ClearButtonTextWatcher(private val binding: ActivityDrivePrinterBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // This runs after every edit, including edits made from code, so setting the text to empty
        // also hides the button.
        binding.ivClear.isVisible = s.toString().isNotEmpty()
    }
}
