/*
 * Treats the given local file as the user's chosen document. It stores the file's Uri on the
 * fragment, closes the dialog, requests a rating, and then either opens print preview or prints
 * the PDF directly.
 */
package co.solvaza.printer.feature2.home

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import co.solvaza.printer.base_lib.management.PrintFrom
import co.solvaza.printer.utils.PrintUtils
import co.solvaza.printer.utils.Utils
import java.io.File
import unnamed.gq1

// Standalone single-argument callback implementation
class PickedFileHandler(
    private val fragment: HomeFragment2,
    private val file: File,
    private val activity: FragmentActivity?
) : gq1 {
    /**
     * The argument is ignored, and only the file passed at construction is used.
     */
    override fun invoke(p1: Any?) {
        fragment.userPickedUri = Uri.fromFile(file)
        fragment.dismissDialogSafely()
        fragment.userPickedUri?.let { uri ->
            fragment.viewModel.onRating(fragment.requireActivity())
            // The preview path needs the stored activity to be non-null. The direct path passes
            // StartPrintCallback to printPdfFile as onPrintDone.
            if (Utils.canShowPrintPreview()) {
                PrintUtils.startPrintPreview(
                    activity!!,
                    uri.toString(),
                    printFrom = PrintFrom.DOCUMENT
                )
            } else {
                PrintUtils.printPdfFile(
                    fragment.requireContext(),
                    uri,
                    onPrintDone = StartPrintCallback(fragment)
                )
            }
        }
    }
}
