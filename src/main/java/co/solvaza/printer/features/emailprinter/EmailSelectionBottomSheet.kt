/*
 * Presents a bottom sheet listing email choices and hands the picked one back to the caller. The
 * list and callback come in through the constructor, and the adapter is built when the sheet is
 * constructed. onViewCreated then attaches the adapter to the inflated RecyclerView and loads the
 * list.
 */
package co.solvaza.printer.features.emailprinter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.solvaza.printer.databinding.BottomSheetEmailSelectionBinding
import co.solvaza.printer.model.EmailSelection

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import unnamed.inflateBinding

class EmailSelectionBottomSheet(
    private val listEmail: List<EmailSelection> = emptyList(),
    onEmailSelected: ((EmailSelection) -> Unit)? = null
) : BottomSheetDialogFragment() {
    private var viewbinding: BottomSheetEmailSelectionBinding? = null
    /**
     * A tap dismisses the sheet first and then invokes onEmailSelected. With no callback, the tap
     * only closes the sheet.
     */
    private val emailSelectionAdapter = EmailSelectionAdapter {
        dismiss()
        onEmailSelected?.invoke(it)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflateBinding(inflater, BottomSheetEmailSelectionBinding::class.java)
            .apply { viewbinding = this }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This step relies on onCreateView having stored the binding. If viewbinding is null, the
        // ?. skips attaching the adapter, but the list is still loaded into it.
        viewbinding?.recyclerview?.adapter = emailSelectionAdapter
        emailSelectionAdapter.updateData(listEmail)
    }

    companion object {
        const val TAG = "EmailSelectionBottomSheet"
    }
}
