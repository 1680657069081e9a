/*
 * A bottom sheet for typing a group name of up to 20 characters and passing it to a continue
 * callback. The binding is created in onCreateView, and onViewCreated then focuses the field,
 * opens the keyboard and pads the layout above it. name holds the current text and initName the
 * starting value, and isEqualInitValue compares the two. Both are cleared on dismiss so the
 * instance can be reused.
 */
package co.solvaza.printer.features.printshare.bottomSheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import co.solvaza.printer.databinding.CreateNewGroupBottomSheetBinding
import co.solvaza.printer.features.printshare.utils.getInputMethodManager
import co.solvaza.printer.utils.KeyboardEventListener
import co.solvaza.printer.utils.applyBackgroundWhenFocused
import co.solvaza.printer.utils.onDrawableEndClick
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.inflateBinding

class InputNameBottomSheet(
    var onButtonClicked: ((String) -> Unit)? = null,
    var title: String = ""
) :
    DialogFragment() {

    private var viewbinding: CreateNewGroupBottomSheetBinding? = null
    /**
     * name is the live text; initName is the value it started from, and only isEqualInitValue
     * compares them.
     */
    val name: MutableLiveData<String> = MutableLiveData("")
    val initName: MutableLiveData<String> = MutableLiveData("")


    var onFocusChangeListener: View.OnFocusChangeListener =
        View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            viewbinding?.edtGroupName?.let { editText ->
                editText.applyBackgroundWhenFocused(hasFocus)
            }
        }

    private fun setupView() {
        // The 200 ms delay gives the dialog time to attach before focus is requested, since
        // showing the keyboard for a view that is not yet attached can fail.
        viewbinding?.edtGroupName?.let { editText ->
            editText.postDelayed(
                {
                    editText.requestFocus()
                    getInputMethodManager().showSoftInput(editText, 0)

                    editText.applyBackgroundWhenFocused(editText.isFocused)

                    editText.onDrawableEndClick {
                        editText.setText("")
                    }
                }, 200
            )
        }

        // Appends a 20-character LengthFilter while keeping any filters already on the field.
        viewbinding?.apply {
            val currentFilters = this.edtGroupName.filters
            val newFilters =
                currentFilters.plus(InputFilter.LengthFilter(MAX_LENGTH))
            this.edtGroupName.filters = newFilters
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), this.theme).also {
            it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed, dragging the sheet down hides it rather than stopping at a
            // collapsed height.
            it.behavior.skipCollapsed = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = inflateBinding(inflater, CreateNewGroupBottomSheetBinding::class.java)
        binding.lifecycleOwner = this
        viewbinding = binding
        binding.apply {
            // Routes the layout's click through onButtonContinueClicked, so the callback is read
            // when the click happens and a later reassignment still takes effect.
            this.onButtonClicked = {
                this@InputNameBottomSheet.onButtonContinueClicked(it)
            }
            this.fm = this@InputNameBottomSheet
        }

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cleared so a reused instance does not show the previous name.
        name.value = ""
        initName.value = ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        configAdjustLayout()
    }

    private fun configAdjustLayout() {
        KeyboardEventListener(this) {
            val rootWindowInsets =
                ViewCompat.getRootWindowInsets(requireActivity().window.decorView)!!
            val imeBottom = rootWindowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val navigationBarBottom =
                rootWindowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

            // Same sum as in the code sheet: keyboard inset minus navigation bar, never below 0,
            // so the content stays just above the keyboard.
            viewbinding?.root?.setPadding(0, 0, 0, (imeBottom - navigationBarBottom).coerceAtLeast(0))

        }
    }

    fun clearFocusEditText() {
        viewbinding?.edtGroupName?.clearFocus()
    }

    /**
     * Moves the cursor to the end of the current name, for example after the text is set from the
     * LiveData.
     */
    fun onTextChanged() {
        name.value?.let { str ->
            viewbinding?.edtGroupName?.setSelection(str.length)
        }
    }

    private fun onButtonContinueClicked(it: String) {
        onButtonClicked?.invoke(it)
    }

    /**
     * Returns null if name is null, otherwise whether the text still equals initName.
     */
    fun isEqualInitValue(): Boolean? {
        return name.value?.let { it == initName.value }
    }

    companion object {
        const val TAG: String = "CreateGroupBottomSheet"
        private const val MAX_LENGTH = 20
    }
}
