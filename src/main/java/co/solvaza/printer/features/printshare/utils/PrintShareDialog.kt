/*
 * A DialogFragment that shows a title, a message and up to two buttons, configured through its
 * constructor properties and two color fields before it is shown. onCreate picks a no-title style,
 * onCreateDialog sets the window background, and onCreateView inflates the binding, wires the
 * binding's click lambdas to the private handlers and then calls setup to copy the fields into the
 * views. Each handler runs its optional callback first and then dismisses the dialog.
 */
package co.solvaza.printer.features.printshare.utils

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment

import co.solvaza.printer.R
import co.solvaza.printer.databinding.LayoutDialogBinding

import unnamed.inflateBinding

class PrintShareDialog(
    var title: String? = null,
    var message: String? = null,
    var positiveButton: String? = null,
    var negativeButton: String? = null,
    var onPositiveButtonCallback: (() -> Unit)? = null,
    var onNegativeButtonCallback: (() -> Unit)? = null
) : DialogFragment() {

    companion object {
        const val TAG = "PrintShareDialog"
    }

    /**
     * These hold color resource IDs, not color values; setup resolves them, so they must be set
     * before onCreateView runs, or setup must be called again afterwards.
     */
    var positiveButtonColor: Int = R.color.color_FF6565
    var negativeButtonColor: Int = R.color.color_464646

    /**
     * Null until onCreateView stores the binding; while it is null, setup does nothing.
     */
    private var viewbinding: LayoutDialogBinding? = null

    /**
     * The callback runs before dismiss, so it still sees the dialog attached.
     */
    private fun onNegativeClicked() {
        onNegativeButtonCallback?.invoke()
        dismiss()
    }

    private fun onPositiveClicked() {
        onPositiveButtonCallback?.invoke()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The platform title bar is removed; the title is shown in txtTitle instead.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window can be null, in which case no background is set.
        dialog.window?.setBackgroundDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.background_dialog,
                null
            )
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored in viewbinding before setup runs, because setup reads it; swapping
        // that order would leave the views empty.
        return inflateBinding(inflater, LayoutDialogBinding::class.java).also {
            // Making the fragment the lifecycle owner lets the data binding observe
            // lifecycle-aware data.
            it.lifecycleOwner = this
            viewbinding = it
        }.apply {
            // These are binding variables, so the layout's buttons reach the private handlers
            // through them.
            onPositiveButtonClicked = { onPositiveClicked() }
            onNegativeButtonClicked = { onNegativeClicked() }
        }.also { setup() }.root
    }

    // Buttons without a label are hidden.
    fun setup() {
        viewbinding?.apply {
            txtTitle.text = title
            txtDescription.text = message
            // For example, positiveButton = "OK" makes the button visible, sets its text and
            // colors it with positiveButtonColor; a null label takes the run branch instead.
            positiveButton?.let {
                btnPositive.visibility = View.VISIBLE
                btnPositive.text = it.htmlText
                // ResourcesCompat.getColor throws Resources.NotFoundException if the stored ID is
                // not a color resource.
                btnPositive.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        positiveButtonColor,
                        null
                    )
                )
            } ?: run {
                btnPositive.visibility = View.GONE
            }
            negativeButton?.let {
                btnNegative.visibility = View.VISIBLE
                btnNegative.text = it.htmlText
                btnNegative.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        negativeButtonColor,
                        null
                    )
                )
            } ?: run {
                btnNegative.visibility = View.GONE
            }
        }
    }
}
