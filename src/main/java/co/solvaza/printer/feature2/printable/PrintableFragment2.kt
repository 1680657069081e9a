/*
 * Shows the printable items of one category, named by the "PRINTABLE_NAME" argument or by a
 * default key when that argument is absent. setupView registers an observer on the view model's
 * LiveData and then requests the items. Each success result is passed to the adapter with
 * duplicate names removed, and each error is shown as a toast. Tapping an item looks it up by name
 * in the injected source and opens the sub-printable screen only when that item is a sub-category.
 */
package co.solvaza.printer.feature2.printable

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DefaultItemAnimator
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.extension.toDisplayName
import co.solvaza.printer.databinding.FragmentPrintableBinding
import co.solvaza.printer.extension.safeNavigate
import co.solvaza.printer.extension.safeNavigateUp
import co.solvaza.printer.features.printable.PrintableAdapter
import co.solvaza.printer.features.printable.PrintableSource
import co.solvaza.printer.features.printable.PrintableViewModel
import co.solvaza.printer.features.printshare.utils.setupToolbar
import co.solvaza.printer.utils.toJapanese
import java.util.Locale
import org.koin.android.ext.android.inject
import unnamed.BehaviorResult
import unnamed.BehaviorSuccess
import unnamed.PrintableItem
import unnamed.SubPrintableInfo
import unnamed.ToastHelper

class PrintableFragment2 : BaseFragment<FragmentPrintableBinding>(
    FragmentPrintableBinding::class.java
) {
    private val printableSource: PrintableSource by inject()

    override val viewModel: PrintableViewModel by inject()

    /**
     * Stays empty unless updatePrintable receives "2023 Calendars". It is sent as CATEGORY_NAME
     * when navigating to the sub-printable screen.
     */
    private var categoryName: String = ""

    private val printableAdapter: PrintableAdapter by lazy {
        PrintableAdapter { printableItem: PrintableItem? ->
            if (printableItem != null) {
                // A null item name becomes an empty string, which navigateToSubPrintable then
                // compares with the names in the source.
                navigateToSubPrintable(SubPrintableInfo(printableItem.name ?: "", categoryName))
            }
        }
    }

    override fun setupView(bundle: Bundle?) {
        // Registers the observer that receives the result of the request that updatePrintable
        // makes below.
        handleLocalEvents()
        val printableName = arguments?.getString("PRINTABLE_NAME")?.let {
            updatePrintable(it)
            it
        } ?: run {
            // Without an argument, the header is built from an empty string while the request uses
            // the PRINTABLE key.
            val defaultPrintable = ""
            updatePrintable(PRINTABLE)
            defaultPrintable
        }

        setupToolbar(
            headerText = getHeaderText(printableName),
            leftButtonRes = R.drawable.ic_left_arrow,
        ) {
            safeNavigateUp()
        }

        viewbinding?.rvPrintable?.apply {
            adapter = printableAdapter
            itemAnimator = DefaultItemAnimator()
        }
    }

    private fun getHeaderText(printableName: String) = run {
        // Only a Japanese default locale uses toJapanese; every other language uses toDisplayName.
        if (Locale.getDefault().language == "ja") {
            printableName.toJapanese()
        } else {
            printableName.toDisplayName()
        }
    }

    private fun handleLocalEvents() {
        viewModel.getPrintableByName.observe(viewLifecycleOwner) {
            handleBehaviorSuccess(it!!)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleBehaviorSuccess(result: BehaviorResult) {
        when (result) {
            // Items with the same name are shown only once
            is BehaviorSuccess<*> -> printableAdapter.updatePrintable(
                (result.data as Iterable<PrintableItem>).distinctBy { it.name }
            )
            is BehaviorResult.Error -> {
                ToastHelper.show(getString(result.messageRes))
            }
        }
    }

    private fun navigateToSubPrintable(subPrintableInfo: SubPrintableInfo) {
        // Navigation is skipped when no item in the source has this name, or when the matched item
        // is not a sub-category.
        val printableItem = printableSource.printables.firstOrNull { it.name == subPrintableInfo.name }
            ?: return
        if (!printableItem.isSubCategory) return

        val navigateToPrintableDetail = bundleOf().apply {
            putString("PRINTABLE_NAME", printableItem.name)
            putString("CATEGORY_NAME", subPrintableInfo.categoryName)
        }
        safeNavigate(
            resId = R.id.action_printableFragment_to_subPrintableFragment,
            args = navigateToPrintableDetail,
        )
    }

    private fun updatePrintable(categoryName: String) {
        viewModel.getPrintableName(categoryName)

        // Only this exact name is remembered. For any other name, categoryName keeps its earlier
        // value, which starts as an empty string.
        if (categoryName == "2023 Calendars") {
            this@PrintableFragment2.categoryName = categoryName
        }
    }

    companion object {
        /**
         * Request key used when the fragment gets no PRINTABLE_NAME argument.
         */
        private const val PRINTABLE = "printable"
    }
}
