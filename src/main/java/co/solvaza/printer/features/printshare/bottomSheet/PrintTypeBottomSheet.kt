/*
 * Shows a fully expanded bottom sheet asking whether to print a file or something else, and
 * reports the choice as a Boolean to a caller-supplied callback. The layout receives
 * onButtonClicked as a function reference, so each choice invokes the callback and then dismisses
 * the sheet. show is overridden so it can be called even after the host has saved its state.
 */
package co.solvaza.printer.features.printshare.bottomSheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import co.solvaza.printer.databinding.LayoutChooseTypePrintBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.inflateBinding

class PrintTypeBottomSheet(var callback: ((Boolean) -> Unit)? = null) :
    BottomSheetDialogFragment() {
    private var viewbinding: LayoutChooseTypePrintBinding? = null
    /**
     * Public LiveData the layout can read through fm; false unless a caller changes it.
     */
    var isEmptyListGroup = MutableLiveData(false)

    fun onButtonClicked(isFile: Boolean) {
        // true means the file option was chosen; a null callback still lets the sheet dismiss.
        callback?.invoke(isFile)
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(
            requireContext(),
            theme
        )
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewbinding = inflateBinding(inflater, LayoutChooseTypePrintBinding::class.java).apply {
            lifecycleOwner = this@PrintTypeBottomSheet
            viewbinding = this
            // Hands the layout a function reference, so its buttons call onButtonClicked with
            // their own Boolean.
            onClicked = ::onButtonClicked
            fm = this@PrintTypeBottomSheet
        }
        return viewbinding!!.root
    }


    override fun show(manager: FragmentManager, tag: String?) {
        // commitAllowingStateLoss avoids the exception a plain commit throws after state is saved,
        // at the cost of the sheet not being restored with that state.
        manager.beginTransaction().apply {
            setReorderingAllowed(true)
            add(this@PrintTypeBottomSheet, tag)
            commitAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "PrintBottomSheet"
    }
}
