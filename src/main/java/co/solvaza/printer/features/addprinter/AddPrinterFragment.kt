/*
 * Lists discovered printers and runs timed network discovery scans. handleEvents watches the scan
 * view model, keeps one printer per IP address, and posts those results and any error codes to
 * RxBus. Lists come back into the adapter through updateData, and a tapped row posts an
 * AddPrinterEvent. startScan and retryScan restart discovery together with a countdown. The
 * countdown stops discovery while the animation keeps showing, then hides the animation.
 * isFirstScanning decides which views are shown and is kept in the saved state.
 */
package co.solvaza.printer.features.addprinter

import android.os.Bundle
import android.os.CountDownTimer
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.model.Printer
import co.solvaza.printer.databinding.FragmentAddPrinterBinding
import co.solvaza.printer.features.scanprinter.ScanPrinterViewModel
import org.koin.android.ext.android.inject
import co.solvaza.printer.base_lib.localevent.AddPrinterEvent
import co.solvaza.printer.base_lib.localevent.PrinterData

class AddPrinterFragment : BaseFragment<FragmentAddPrinterBinding>(FragmentAddPrinterBinding::class.java) {
    /**
     * This is added to every countdown. Discovery stops once this much time remains, so the
     * animation stays on screen for that long after the scan ends.
     */
    val TIME_STILL_SHOW_ANIM_AFTER_END_SCAN = 2_000L
    private val SAVE_STATE_IS_FIRST_SCANNING = "SAVE_STATE_IS_FIRST_SCANNING"

    override val viewModel: AddPrinterViewModel by inject()
    val scanViewModel: ScanPrinterViewModel by inject()

    var isFirstScanning = true

    private fun handleEvents() {
        scanViewModel.resolvePrinterServiceSuccess.observe(viewLifecycleOwner) {
            // Keep only one printer per IP address
            val uniquePrinters = it.printerList.distinctBy { printer ->
                printer.ipAddress
            }
            RxBus.post(PrinterData(uniquePrinters))
        }
        scanViewModel.printerError.observe(viewLifecycleOwner) { errorCode ->
            RxBus.post(errorCode)
        }
    }


    /**
     * Built on first use and kept for as long as the fragment lives, so updateData always feeds
     * the adapter attached to rvPrinter.
     */
    private val printerAdapter by lazy {
        AddPrinterAdapter(
            itemSelectedListening = { printer ->
                RxBus.post(AddPrinterEvent(printer))
            }
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(SAVE_STATE_IS_FIRST_SCANNING, isFirstScanning)
        super.onSaveInstanceState(outState)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Restored only when the fragment is recreated. Otherwise the field keeps its current
        // value, which starts as true.
        savedInstanceState?.let {
            isFirstScanning = it.getBoolean(SAVE_STATE_IS_FIRST_SCANNING)
        }
        // Observers are tied to viewLifecycleOwner, so each new view gets its own set, and old
        // ones are dropped along with the old view.
        handleEvents()
        viewbinding?.apply {
            rvPrinter?.let { rv ->
                rv.adapter = printerAdapter
                rv.itemAnimator = DefaultItemAnimator()
            }
        }
        // This calls the Boolean overload below, not this method.
        setupView(isFirstScanning)
    }

    fun startScan() {
        // The previous countdown is cancelled so an old timer cannot stop the discovery that was
        // just started.
        timer?.cancel()
        scanViewModel.startNetworkServiceDiscovery()
        // Example: 5,000 plus 2,000 gives a 7,000 ms timer. Discovery stops at the first tick with
        // 2,000 ms or less left, about 5 s in.
        setupCountDown(5_000L)
        // start network discovery scanning printer
    }

    fun stopScan() {
        timer?.cancel()
        scanViewModel.stopServiceDiscovery(true)
    }

    fun retryScan() {
        timer?.cancel()
        scanViewModel.startNetworkServiceDiscovery()
        setupCountDown(10_000L)
    }

    private var timer: CountDownTimer? = null

    private fun setupCountDown(time: Long) {
        timer = object : CountDownTimer(time + TIME_STILL_SHOW_ANIM_AFTER_END_SCAN, 1000) {
            // Ticks arrive every second, so this flag makes sure discovery is stopped only once
            // per countdown.
            var stopRequested = false
            override fun onTick(millisUntilFinished: Long) {
                if (millisUntilFinished <= TIME_STILL_SHOW_ANIM_AFTER_END_SCAN && !stopRequested) {
                    stopRequested = true
                    // stopScan passes true here, while this call uses the default.
                    scanViewModel.stopServiceDiscovery()
                }
            }

            override fun onFinish() {
                viewbinding?.apply {
                    ivAnimation?.isGone = true
                }
            }
        }
        viewbinding?.apply {
            // Only scans after the first one show the animation.
            ivAnimation?.isVisible = !isFirstScanning
        }
        timer?.start()
    }

    fun updateData(printers: List<Printer>) {
        viewbinding?.apply {
            rvPrinter?.isVisible = true
        }
        printerAdapter
            .updateData(printers)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending countdown so its callbacks stop once the fragment is destroyed.
        timer?.cancel()
    }

    /**
     * The first scan shows the step view and the list; later scans show the animation and keep
     * the list invisible but laid out until updateData shows it.
     */
    fun setupView(isFirstScanning: Boolean = true) {
        // Saving the flag here lets onSaveInstanceState and later countdowns see the same value.
        this.isFirstScanning = isFirstScanning
        viewbinding?.apply {
            ivAnimation.isVisible = !isFirstScanning
            viewStep.isVisible = isFirstScanning
            rvPrinter.isInvisible = !isFirstScanning
        }
    }
}
