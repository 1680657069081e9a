/*
 * Keeps one lazily built instance of each bottom sheet for the whole process and forwards each
 * selection to the callback registered last. Callers register handlers, then call a show method;
 * picking a group also dismisses its sheet.
 */
package co.solvaza.printer.features.printshare.utils

import androidx.fragment.app.FragmentManager
import co.solvaza.printer.data.firebase.entity.Group
import co.solvaza.printer.features.printshare.bottomSheet.ListGroupBottomSheet
import co.solvaza.printer.features.printshare.bottomSheet.PrintTypeBottomSheet

object PrintShareBottomSheet {
    /**
     * Each setter replaces the previous handler; while it is null, selections are dropped.
     */
    private var typeCallback : ((Boolean) -> Unit)? = null
    private var groupCallback : ((Group) -> Unit)? = null
    private val printTypeBottomSheet: PrintTypeBottomSheet by lazy {
        PrintTypeBottomSheet(callback = {
            type -> typeCallback?.invoke(type)
        })
    }
    private val groupBottomSheet: ListGroupBottomSheet by lazy {
        ListGroupBottomSheet(onItemClicked = {
            group ->
            groupCallback?.invoke(group)
            groupBottomSheet.dismiss()
        })
    }

    fun setOnGroupSelected(callback: (Group) -> Unit) {
        groupCallback = callback
    }

    fun setOnTypeSelected(callback: (Boolean) -> Unit) {
        typeCallback = callback
    }

    fun showPrinterTypeBottomSheet(
        hideGroupTitle: Boolean,
        fm: FragmentManager
    ) {
        // Flushes pending transactions so isAdded already counts a show committed just before,
        // which keeps the same instance from being shown twice.
        fm.executePendingTransactions()
        if (!printTypeBottomSheet.isAdded && !printTypeBottomSheet.isVisible) {
            printTypeBottomSheet.apply {
                // Set before show, so each opening uses the flag from this call.
                isEmptyListGroup.value = hideGroupTitle
                show(fm, "PrinterBottomSheet")
            }
        }
    }
    fun showGroupBottomSheet(groups: List<Group> , fm: FragmentManager) {
        fm.executePendingTransactions()
        if (!groupBottomSheet.isAdded && !groupBottomSheet.isVisible) {
            groupBottomSheet.apply {
                setData(groups)
                show(fm, "PrinterBottomSheet")
            }
        }
    }
}
