/*
 * Shows a dialog that does not fill the screen and has a transparent window background. Its
 * continue button closes it through a debounced click listener.
 */
package co.solvaza.printer.features.addplugin

import android.os.Bundle
import co.solvaza.library.views.base.CommonBaseDialogFragment
import co.solvaza.printer.databinding.DialogMissingPluginBinding
import unnamed.setDebouncedClickListener

/**
 * Dialog shown when the printer plugin is missing.
 */
class MissingPluginDialog : CommonBaseDialogFragment<DialogMissingPluginBinding>(DialogMissingPluginBinding::class.java) {
    override val isFullScreen: Boolean = false

    override fun onStart() {
        super.onStart()

        // Done in onStart because the dialog's window exists by then. The transparent background
        // lets the layout draw its own shape.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding?.tvContinue?.setDebouncedClickListener {
            // dismiss is called only while the fragment is attached to an activity.
            activity?.run {
                dismiss()
            }
        }
    }
}
