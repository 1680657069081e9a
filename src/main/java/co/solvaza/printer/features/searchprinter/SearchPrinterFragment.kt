/*
 * Hosts the printer search screen: the parent pushes printers in through updateData or clearData,
 * typing in the search field drives the adapter's filter, and picking a row posts an
 * AddPrinterEvent on RxBus. The back arrow sends going back through the interstitial helper with
 * the ads manager.
 */
package co.solvaza.printer.features.searchprinter

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.DefaultItemAnimator
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.localevent.InterAdsEvent
import co.solvaza.printer.base_lib.model.Printer
import co.solvaza.printer.databinding.FragmentSearchPrinterBinding
import org.koin.android.ext.android.inject
import co.solvaza.printer.base_lib.localevent.AddPrinterEvent
import unnamed.hideKeyboard
import unnamed.hideKeyboard
import unnamed.setDebouncedClickListener
import unnamed.showInterstitialThenRun
import unnamed.showKeyboard

class SearchPrinterFragment :
    BaseFragment<FragmentSearchPrinterBinding>(FragmentSearchPrinterBinding::class.java) {

    override val viewModel: SearchPrinterViewModel by inject(mode = LazyThreadSafetyMode.NONE)
    private val adsManager: MultiAdsManager by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * Created lazily on first use, so updateData or clearData called before setupView reach the
     * same adapter that is later attached to rvPrinter.
     */
    private val printerAdapter by lazy {
        // Clearing the search text after posting fires the text watcher with an empty query, which
        // restores the full printer list.
        SearchPrinterAdapter(itemSelectedListening = { item ->
            RxBus.post(AddPrinterEvent(item))
            viewbinding?.edtSearch?.hideKeyboard()
            viewbinding?.edtSearch?.text?.clear()
        })
    }

    fun clearData() {
        this.printerAdapter.clearData()
    }


    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding?.apply {
            searchContainer.setOnClickListener {
                edtSearch.apply {
                    requestFocus()
                    showKeyboard()
                }
            }
            // Both onTextChanged and afterTextChanged request filtering, so each edit queues the
            // current text twice.
            edtSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    printerAdapter.filter.filter(s)
                }

                override fun afterTextChanged(s: Editable?) {
                    printerAdapter.filter.filter(s.toString())
                }

            })
            // Losing focus, including through the editor action below, hides the keyboard.
            edtSearch.setOnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) {
                    view.hideKeyboard()
                }
            }
            // Any editor action, such as the keyboard's done key, closes the keyboard and drops
            // focus; returning true marks the action as handled.
            edtSearch.setOnEditorActionListener { textView, _, _ ->
                textView.hideKeyboard()
                textView.clearFocus()
                true
            }
            rvPrinter.apply {
                adapter = printerAdapter
                itemAnimator = DefaultItemAnimator()
            }
            ivArrow.setDebouncedClickListener {
                // Going back is passed as the block to run after the interstitial step, so it
                // happens only when that helper invokes it.
                this@SearchPrinterFragment.showInterstitialThenRun(
                    adsManager,
                    InterAdsEvent.BACK,
                    false
                ) {
                    activity?.onBackPressed()
                }
            }
        }
    }

    fun updateData(printers: List<Printer>) {
        printerAdapter.updateData(printers)
    }

}
