/*
 * Shows the printables of one category. updatePrintable asks PrintableViewModel to load entries by
 * name. The fragment observes the resulting LiveData with the view lifecycle and pushes each list
 * into PrintableAdapter, de-duplicated by name. Tapping an item posts an OpenPrintableEvent on
 * RxBus with the item name and the current categoryName.
 */
package co.solvaza.printer.features.printable

import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.databinding.FragmentPrintableBinding
import org.koin.android.ext.android.inject
import co.solvaza.printer.base_lib.localevent.OpenPrintableEvent
import unnamed.PrintableListLoaded
import unnamed.PrinterEvent
import unnamed.ToastUtils

class PrintableFragment :
    BaseFragment<FragmentPrintableBinding>(FragmentPrintableBinding::class.java) {

    override val viewModel: PrintableViewModel by inject()
    /**
     * Sent with every open event and changed only by updatePrintable for one specific name, so
     * other names leave the previous value in place.
     */
    var categoryName = ""

    /**
     * Created on first use and kept for the fragment's lifetime; the click lambda reads
     * categoryName at click time, not at creation.
     */
    private val printableAdapter by lazy {
        PrintableAdapter { item ->
            item?.let {
                // A null item name becomes an empty string in the event.
                val eventName = item.itemName ?: ""
                val openPrintableEvent = OpenPrintableEvent(eventName, categoryName)
                RxBus.post(openPrintableEvent)
            }
        }
    }

    private fun handleBehaviorSuccess(list: PrinterEvent) {
        // distinctBy keeps the first entry per name in list order. All entries with a null name
        // share one key, so only one of them survives.
        when (list) {
            // Keep only the first entry for each name
            is PrintableListLoaded -> printableAdapter.updatePrintable(list.printables.distinctBy { it.itemName })
            is PrinterEvent.ErrorSnackBar -> ToastUtils.show(getString(list.messageRes))
            else -> {}
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        handleLocalEvents()
        viewbinding?.rvPrintable?.apply {
            adapter = printableAdapter
            itemAnimator = DefaultItemAnimator()
        }
    }

    private fun handleLocalEvents() {
        viewModel.getPrintableByName.observe(viewLifecycleOwner) {
            handleBehaviorSuccess(it)
        }
    }

    /**
     * Starts a new query whose result arrives later on the LiveData; the category assignment after
     * it does not affect that query.
     */
    fun updatePrintable(newName: String) {
        viewModel.getPrintableName(newName)
        if (newName == "2023 Calendars") {
            categoryName = newName
        }
    }
}
