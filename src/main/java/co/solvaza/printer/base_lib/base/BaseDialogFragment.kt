/*
 * Base dialog fragment whose content comes from a subclass binding. It is shown in a full-width
 * window with no title and a transparent background.
 */
package co.solvaza.printer.base_lib.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.ViewDataBinding

abstract class BaseDialogFragment<VM : BaseViewModel, VB : ViewDataBinding> : AppCompatDialogFragment() {

    abstract val viewModel: VM
    /**
     * Filled from viewBinding in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: VB

    abstract val viewBinding: VB

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before the dialog's content is set, so it is
        // requested here, right after the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = viewBinding
        return mViewBinding.root
    }
}
