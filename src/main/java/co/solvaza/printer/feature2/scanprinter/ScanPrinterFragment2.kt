/*
 * Runs a timed network printer scan while this screen is visible. onResume starts service
 * discovery through the shared view model and a countdown timer that fills a progress bar, and
 * onPause cancels both. Found printers are sent as JSON to the add screen, and errors go to the
 * error screen with a flag marking them as coming from the scan. When the countdown ends, the
 * timer stops discovery itself.
 */
package co.solvaza.printer.feature2.scanprinter

import android.os.Bundle
import android.os.CountDownTimer
import androidx.core.os.bundleOf
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.model.Printer
import co.solvaza.printer.databinding.FragmentScanPrinterBinding
import co.solvaza.printer.extension.safeNavigate
import co.solvaza.printer.features.printshare.utils.setupToolbar
import co.solvaza.printer.features.scanprinter.ScanPrinterViewModel
import com.google.gson.Gson
import org.koin.android.ext.android.inject

class ScanPrinterFragment2 : BaseFragment<FragmentScanPrinterBinding>(FragmentScanPrinterBinding::class.java) {
    companion object {
        const val RETRY_TIMEOUT_IN_MILLISECONDS = 10000L
        const val SCAN_TIMEOUT_IN_MILLISECONDS = 5000L
        const val INDEX = 1
    }

    override val viewModel: ScanPrinterViewModel by inject(mode = LazyThreadSafetyMode.NONE)
    private var timer: CountDownTimer? = null

    override fun setupView(bundle: Bundle?) {
        handleEvents()
        setupTitleAndIcons()
    }

    private fun handleEvents() {
        viewModel.resolvePrinterServiceSuccess.observe(viewLifecycleOwner) {
            // Keep only one printer per IP address
            val listPrinter = it.printers.distinctBy { printer: Printer -> printer.ipAddress }.toList()

            // The deduplicated list goes under the PRINTER_DATA key as a Gson JSON string, so the
            // receiving screen must read that same key.
            val args = bundleOf("PRINTER_DATA" to Gson().toJson(listPrinter))
            safeNavigate(R.id.action_scanFragment_to_addFragment, args)
        }

        viewModel.printerError.observe(viewLifecycleOwner) {
            val bundle = bundleOf()
            bundle.apply {
                // Only the enum ordinal is passed, so reordering the state's constants changes
                // what the error screen receives.
                putInt("PRINTER_ERROR_STATE", it.state.ordinal)
                putBoolean("PRINTER_ERROR_FROM_SCAN", true)
            }
            safeNavigate(R.id.action_scanFragment_to_errorFragment, bundle)
        }
    }


    private fun setupCountDown(millis: Long) {
        // The field keeps the latest timer so that stopScan can cancel it.
        timer = ScanCountDownTimer(millis, this)
        timer?.start()
    }

    private fun setupTitleAndIcons() {
        setupToolbar(false)
    }

    fun startScan() {
        viewModel.startNetworkServiceDiscovery()
        setupCountDown(millis = SCAN_TIMEOUT_IN_MILLISECONDS)
    }

    fun stopScan() {
        // Once cancelled, the timer never reaches onFinish, so discovery is stopped only by the
        // next line.
        timer?.cancel()
        viewModel.stopServiceDiscovery(true)
    }

    fun retryScan() {
        viewModel.startNetworkServiceDiscovery()
        setupCountDown(millis = RETRY_TIMEOUT_IN_MILLISECONDS)
    }

    override fun onPause() {
        super.onPause()
        stopScan()
    }

    override fun onResume() {
        super.onResume()
        startScan()
    }

    /**
     * The timer ticks every 1000 ms, and the total is kept so onTick can work out the elapsed
     * share.
     */
    class ScanCountDownTimer(private val millis: Long, private val fragment: ScanPrinterFragment2) : CountDownTimer(millis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // progress is 100 minus the share of the timeout left, so it runs from about 0 % to
            // near 100 % on the last tick whatever the timeout.
            val progress = 100 - millisUntilFinished * 100 / millis
            fragment.viewbinding?.scanProgress?.setProgress(progress.toInt())
            fragment.viewbinding?.tvScanValue?.text = "$progress %"
        }

        override fun onFinish() {
            // This call uses the default argument, while stopScan passes true.
            fragment.viewModel.stopServiceDiscovery()
        }
    }
}
