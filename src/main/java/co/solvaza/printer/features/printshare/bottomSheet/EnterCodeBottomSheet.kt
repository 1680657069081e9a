/*
 * A bottom sheet where the user types a share-group code of at most six characters, or switches to
 * a scan screen, with an error line under the field. onCreateView inflates the binding and hands
 * it the submit callback and this fragment; onViewCreated then wires the field's clear icon,
 * length limit and keyboard-driven layout. The layout state lives in two LiveData fields,
 * groupCode and errorMessage, which showError, onTextChanged and the clear icon write. onDismiss
 * resets both, so the same instance can be shown again with an empty field.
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
import androidx.lifecycle.MutableLiveData
import co.solvaza.printer.R
import co.solvaza.printer.databinding.EnterCodeBottomSheetBinding
import co.solvaza.printer.features.printshare.utils.EnterCodeError
import co.solvaza.printer.utils.KeyboardEventListener
import co.solvaza.printer.utils.applyBackgroundWhenFocused
import co.solvaza.printer.utils.onDrawableEndClick
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.inflateBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.applyDimension

class EnterCodeBottomSheet(
    private val onButtonSubmitClicked: ((String) -> Unit)? = null,
    private val onScanButtonClicked: (() -> Unit)? = null,
) :
    BottomSheetDialogFragment() {

    /**
     * Only set in onCreateView, so every helper null-checks it and does nothing if called before
     * the view exists.
     */
    private var viewbinding: EnterCodeBottomSheetBinding? = null
    private var mBehavior: BottomSheetBehavior<View>? = null

    /**
     * Reads the field from the binding rather than from v, so it only has an effect once the view
     * is inflated.
     */
    var onFocusChangeListener: View.OnFocusChangeListener =
        View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            viewbinding?.edtEnterCode?.let { editText ->
                editText.applyBackgroundWhenFocused(hasFocus)
            }
        }


    /**
     * Runs from onViewCreated, after onCreateView has stored the binding.
     */
    private fun setupView() {
        viewbinding?.edtEnterCode?.let { editText ->
            editText.applyBackgroundWhenFocused(editText.isFocused)

            editText.onDrawableEndClick {
                // Clears the error together with the text, so a stale "not found" message does not
                // outlive the code it named.
                errorMessage.value = null
                editText.setText("")
            }

            viewbinding?.let {
                val currentFilters = editText.filters
                // plus appends to the existing filters rather than replacing them, so filters set
                // in the layout still apply while input is capped at MAX_CODE_LENGTH (6)
                // characters.
                val newFilters = currentFilters.plus(InputFilter.LengthFilter(MAX_CODE_LENGTH))
                editText.filters = newFilters
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), this.theme).also {
            it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = inflateBinding(inflater, EnterCodeBottomSheetBinding::class.java)
        // Needed so the LiveData fields read by the layout push updates into the views.
        binding.lifecycleOwner = this
        viewbinding = binding
        binding.apply {
            this.onButtonClicked = this@EnterCodeBottomSheet.onButtonSubmitClicked
            this.fm = this@EnterCodeBottomSheet
        }

        return binding.root
    }

    /**
     * showError reads this value when building the not-found message.
     */
    val groupCode: MutableLiveData<String> = MutableLiveData("")
    val errorMessage: MutableLiveData<String?> = MutableLiveData("")

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reset on every dismiss because the fragment instance is reused; otherwise the old code
        // and error would reappear.
        groupCode.value = ""
        errorMessage.value = null

        clearFocusEditText()

    }

    override fun onStart() {
        super.onStart()
        // The sheet container only exists once the dialog is shown, which is why the behavior is
        // fetched here and not in onCreateDialog.
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
            mBehavior = BottomSheetBehavior.from(it)
        }
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // Peek height 0 means a collapsed sheet shows nothing rather than a partly visible strip.
        mBehavior?.peekHeight = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        configAdjustLayout()
    }

    /**
     * Does nothing if the view is gone, because it needs a context for string resources.
     */
    fun showError(error: EnterCodeError) {
        viewbinding?.root?.context?.let {
            errorMessage.value = when (error) {
                EnterCodeError.NOT_FOUND -> {
                    it.resources.getString(R.string.share_group_does_not_found_with_code)
                        .format(groupCode.value)
                }

                EnterCodeError.QR_CODE -> it.resources.getString(R.string.qr_code_failed)
                else -> ""
            }
        }
    }

    fun showScanScreen() {
        // The sheet is dismissed first, which also resets its fields, and only then is the scan
        // callback run.
        dismiss()
        onScanButtonClicked?.invoke()
    }

    private fun configAdjustLayout() {
        KeyboardEventListener(this) { _ ->
            viewbinding?.apply {
                val rootWindowInsets =
                    ViewCompat.getRootWindowInsets(requireActivity().window.decorView)!!
                val imeBottom = rootWindowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val navigationBarBottom =
                    rootWindowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

                // Pads by the keyboard height minus the navigation bar so the content sits just
                // above the keyboard: with ime 900 and nav 120 the padding is 780, and with the
                // keyboard hidden (0 - 120) it is clamped to 0.
                root.setPadding(0, 0, 0, (imeBottom - navigationBarBottom).coerceAtLeast(0))
                // Smaller dimension for the description while the keyboard takes up the screen
                txtDescription.applyDimension(
                    if (imeBottom > 150)
                        resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._40sdp)
                    else
                        resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._285sdp)
                )
            }
        }
    }

    fun clearFocusEditText() {
        viewbinding?.edtEnterCode?.clearFocus()
    }

    fun onTextChanged() {
        errorMessage.value = null
    }

    companion object {
        const val TAG: String = "EnterCodeBottomSheet"
        private const val MAX_CODE_LENGTH = 6
    }
}
