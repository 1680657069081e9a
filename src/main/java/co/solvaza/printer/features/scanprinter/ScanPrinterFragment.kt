/*
 * Starts and stops the printer scan for its view model and relays the results to RxBus. startScan
 * and retryScan begin network discovery and a countdown of 5000 or 10000 ms. When that countdown
 * finishes it stops discovery without force, so the view model reports what it found. stopScan
 * instead cancels the countdown and forces the stop, which discards the results. setupView calls
 * handleEvents, which observes both view model streams.
 */
package co.solvaza.printer.features.scanprinter

import android.os.Bundle
import android.os.CountDownTimer
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.model.Printer
import co.solvaza.printer.databinding.FragmentScanPrinterBinding
import org.koin.android.ext.android.inject
import co.solvaza.printer.base_lib.localevent.PrinterData

class ScanPrinterFragment :
    BaseFragment<FragmentScanPrinterBinding>(FragmentScanPrinterBinding::class.java) {
    private var timer: CountDownTimer? = null
    override val viewModel: ScanPrinterViewModel by inject()

    private fun handleEvents() {
        viewModel.resolvePrinterServiceSuccess.observe(
            viewLifecycleOwner,
        ) {
            val processed = mutableSetOf<String?>()

            // Keeps only the first printer seen for each IP address
            val filtered =
                it.printerList.fold(initial = ArrayList<Printer>()) { acc, item ->
                    if (processed.add(item.ipAddress)) {
                        acc.add(item)
                    }
                    acc
                }

            RxBus.post(
                PrinterData(
                    filtered,
                ),
            )
        }

        viewModel.printerError.observe(
            viewLifecycleOwner,
        ) {
            // Errors are forwarded to RxBus unchanged.
            RxBus.post(it)
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        handleEvents()
    }

    fun stopScan() {
        timer?.cancel()
        viewModel.stopServiceDiscovery(true)
    }

    private fun setupCountDown(time: Long) {
        timer =
            ScanCountdownTimer(time, this)
        timer?.start()
    }

    fun startScan() {
        viewModel.startNetworkServiceDiscovery()
        setupCountDown(SCAN_TIMEOUT_IN_MILLISECONDS)
    }

    fun retryScan() {
        viewModel.startNetworkServiceDiscovery()
        setupCountDown(RETRY_TIMEOUT_IN_MILLISECONDS)
    }

    companion object {
        const val INDEX = 1
        const val SCAN_TIMEOUT_IN_MILLISECONDS = 5000L
        const val RETRY_TIMEOUT_IN_MILLISECONDS = 10000L
    }
}
