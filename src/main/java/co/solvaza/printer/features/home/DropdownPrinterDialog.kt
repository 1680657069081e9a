/*
 * Shows a cancelable, non-fullscreen dialog placed at caller-given coordinates, with the current
 * printer at the top and the printers from data listed below. onCreateView sets top-left gravity
 * and the x and y offsets on the window. onResume then applies width and height as the window
 * size. Tapping the current-printer row only closes the dialog. Tapping a listed printer closes it
 * first and then passes that printer to onItemClick.
 */
package co.solvaza.printer.features.home

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.solvaza.library.views.base.CommonBaseDialogFragment
import co.solvaza.printer.base_lib.model.Printer
import co.solvaza.printer.databinding.LayoutDropdownPrinterBinding
import unnamed.setDebouncedClickListener

class DropdownPrinterDialog(
    var x: Int = 0,
    var y: Int = 0,
    var width: Int = 0,
    var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    var currentPrinter: Printer?,
    var data: List<Printer>,
    val onItemClick: (Printer) -> Unit,
) : CommonBaseDialogFragment<LayoutDropdownPrinterBinding>(LayoutDropdownPrinterBinding::class.java) {
    companion object {
        val TAG: String = "DROPDOWN_PRINTER_DIALOG"
    }

    fun getOffsetStatusBar(): Int {
        var result = 0
        var resourcesId = 0
        // Looks up the platform status-bar height dimension and returns it in pixels, or 0 when no
        // such resource is found.
        resourcesId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourcesId > 0) {
            result = resources.getDimensionPixelSize(resourcesId)
        }

        return result
    }

    override fun setupView(savedInstanceState: Bundle?) {

        viewbinding?.layoutCurrentPrinter?.run {
            tvPrinterName.text = currentPrinter?.name
            icStatusDisconnect.visibility = if (currentPrinter?.isReady == true) View.GONE else View.VISIBLE
            // Turns the arrow by 180 degrees while the list is open.
            ivArrowDown.rotation = 180f
            root.setDebouncedClickListener {
                dismiss()
            }
        }

        viewbinding?.rvAvailablePrinter?.run {
            adapter = ItemDropDownPrinterAdapter {
                dismiss()
                onItemClick.invoke(it)
            }.apply {
                updateData(data)
            }
        }


    }

    override fun isCancelable(): Boolean {
        return true
    }

    override val isFullScreen: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dialog!!.window?.setGravity(Gravity.TOP or Gravity.LEFT)
        val window = dialog!!.window
        val layoutParams = window?.attributes
        layoutParams?.x = x
        // Subtracts the status bar height from y, so y = 300 with a 72-pixel bar places the window
        // at 228.
        layoutParams?.y = y - getOffsetStatusBar()
        window?.attributes = layoutParams
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        val window = dialog?.window
        val windowParam = window?.attributes
        windowParam?.width = windowParam?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT
        windowParam?.height =
            windowParam?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT

        window?.attributes = windowParam
        // Uses the constructor sizes, where width defaults to 0 and height to WRAP_CONTENT.
        window?.setLayout(width, height)
    }

    override fun onStart() {
        super.onStart()
        // Makes the window background transparent so only the layout's own drawing shows.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
