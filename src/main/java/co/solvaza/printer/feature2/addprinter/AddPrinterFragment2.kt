/*
 * Discovers network printers through ScanPrinterViewModel and lists them in a RecyclerView so the
 * user can pick one. On resume it either shows a printer list passed in as JSON arguments or
 * starts a timed discovery. A CountDownTimer stops discovery when 2000 ms remain, then hides the
 * animation when it finishes. Discovery results replace the list, and errors navigate to an error
 * screen. Picking a printer stores it in the previous back-stack entry under "added_printer" and
 * navigates up.
 */
package co.solvaza.printer.feature2.addprinter

import android.os.Bundle
import android.os.CountDownTimer
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import co.solvaza.library.managers.RxBus
import co.solvaza.library.managers.sendEvent
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.localevent.ErrorState
import co.solvaza.printer.base_lib.model.Printer
import co.solvaza.printer.databinding.FragmentAddPrinterBinding
import co.solvaza.printer.extension.safeNavigate
import co.solvaza.printer.extension.safeNavigateUp
import co.solvaza.printer.feature2.home.HomeViewModel2
import co.solvaza.printer.features.addprinter.AddPrinterAdapter
import co.solvaza.printer.features.addprinter.AddPrinterViewModel
import co.solvaza.printer.features.printshare.utils.getToolbarLayout
import co.solvaza.printer.features.printshare.utils.setPreviousBackStackValue
import co.solvaza.printer.features.printshare.utils.setupToolbar
import co.solvaza.printer.features.scanprinter.ScanPrinterViewModel
import co.solvaza.printer.utils.SHOW_INTER_ADS_TIME_INTERVAL
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import unnamed.RefreshClickEvent

class AddPrinterFragment2 : BaseFragment<FragmentAddPrinterBinding>(FragmentAddPrinterBinding::class.java) {

    override val viewModel: AddPrinterViewModel by inject()
    private val shareViewModel: HomeViewModel2 by inject()

    val scanViewModel: ScanPrinterViewModel by inject()

    private var listPrinterData: List<Printer>? = null

    private var timer: CountDownTimer? = null
    val TIME_STILL_SHOW_ANIM_AFTER_END_SCAN = 2000L

    /**
     * Held in the companion object, so the flag is shared by every instance of this fragment
     * within the process; it picks the back icon and which views are visible.
     */
    companion object {
        private var isFirstScanning = true
    }

    /**
     * Lazy, so one adapter is built per fragment and reused each time setupUi reassigns it on
     * resume.
     */
    private val printerAdapter by lazy {
        AddPrinterAdapter {
            findNavController()
            setPreviousBackStackValue(it, "added_printer")
            safeNavigateUp()
        }
    }

    private fun handleEvents() {
        // distinctBy keeps only the first printer for each ipAddress, so a printer resolved twice
        // appears once.
        scanViewModel.resolvePrinterServiceSuccess.observe(viewLifecycleOwner) { nsdInfo ->
            updateData(nsdInfo.result.distinctBy { it.ipAddress })
        }

        scanViewModel.printerError.observe(viewLifecycleOwner) { error ->
            val bundle = bundleOf(
                "PRINTER_ERROR_STATE" to error.state.ordinal,
                "PRINTER_ERROR_FROM_SCAN" to false
            )
            safeNavigate(R.id.action_addFragment_to_errorPrinterFragment, bundle)
            // The toolbar is hidden only for NO_PRINTER_AVAILABLE and shown for every other error
            // state.
            activity.getToolbarLayout().toolbar.isVisible =
                error.state != ErrorState.NO_PRINTER_AVAILABLE
        }
    }

    private fun retryScan() {
        setupView()
        timer?.cancel()
        scanViewModel.startNetworkServiceDiscovery()

        // A refresh scans for 10000 ms, so the timer runs 12000 ms in total.
        setupCountDown(2 * 5000L)
    }

    private fun setupCountDown(loopTimeInMillis: Long) {
        val interval: Long = 1000
        // For example, startScan passes 5000, giving a 7000 ms timer. Discovery stops on the first
        // tick at or below 2000 ms remaining.
        val countDownTime = loopTimeInMillis + TIME_STILL_SHOW_ANIM_AFTER_END_SCAN
        timer = object : CountDownTimer(countDownTime, interval) {
            // Keeps stopServiceDiscovery from being called again on later ticks in the final 2000
            // ms.
            var hasStopped = false
            override fun onTick(millisUntilFinished: Long) {
                // Discovery stops early; the animation keeps running for the remaining time
                if (millisUntilFinished <= TIME_STILL_SHOW_ANIM_AFTER_END_SCAN && !hasStopped) {
                    hasStopped = true
                    scanViewModel.stopServiceDiscovery()
                }
            }

            override fun onFinish() {
                viewbinding?.ivAnimation?.isVisible = false
            }
        }
        // The animation is shown only when this is not the first scan; the step view covers the
        // first scan instead.
        viewbinding?.ivAnimation?.isVisible = !isFirstScanning
        timer?.start()
    }

    private fun setupTitleAndIcons() {
        setupToolbar(
            titleRes = getString(R.string.add_printer),
            iconRes = R.drawable.ic_refresh,
            onIconClicked = {
                RxBus.post(SHOW_INTER_ADS_TIME_INTERVAL("add_printer_search"))
                sendEvent(RefreshClickEvent())
                retryScan()
            },
            iconBackRes = if (isFirstScanning) R.drawable.ic_home_top_bar else R.drawable.ic_left_arrow,
            onBack = {
                safeNavigateUp()
            }
        )
    }

    private fun setupUi() {
        viewbinding?.rvPrinter?.apply {
            adapter = printerAdapter
            itemAnimator = DefaultItemAnimator()
        }
        setupView()
        setupTitleAndIcons()
    }

    private fun startScan() {
        timer?.cancel()
        scanViewModel.startNetworkServiceDiscovery()

        setupCountDown(5 * 1000L)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling keeps onTick and onFinish from running after the fragment is destroyed.
        timer?.cancel()
    }


    override fun onPause() {
        super.onPause()
        // Leaving the screen cancels the timer and stops discovery with showError = true, so a
        // scan never outlives the visible fragment.
        stopScan()
    }

    override fun onResume() {
        super.onResume()
        setupUi()
        // Passed-in data is shown once and then cleared, so the next resume starts a fresh scan.
        if (listPrinterData != null) {
            updateData(listPrinterData!!)
            listPrinterData = null
        } else {
            startScan()
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        arguments?.let {
            // getBoolean returns false when the key is absent, which marks the scan as not the
            // first.
            isFirstScanning = it.getBoolean("IS_FIRST_SCANNING")
            it.getString("PRINTER_DATA")?.let {
                // The argument is parsed as a JSON array of Printer.
                val data = Gson().fromJson(it, Array<Printer>::class.java).toList()
                listPrinterData = data
            }
        }
        handleEvents()
        setupUi()
    }

    private val SAVE_STATE_IS_FIRST_SCANNING = "SAVE_STATE_IS_FIRST_SCANNING"

    fun updateData(printers: List<Printer>) {
        viewbinding?.ivAnimation?.isVisible = false
        viewbinding?.rvPrinter?.isVisible = true
        printerAdapter.updateData(printers)
    }

    private fun setupView() {
        viewbinding?.let {
            it.ivAnimation.isVisible = !isFirstScanning
            it.viewStep.isVisible = isFirstScanning
            // isInvisible hides the list but keeps its layout space, unlike isVisible.
            it.rvPrinter.isInvisible = !isFirstScanning
        }
    }

    fun stopScan() {
        // Cancelling first keeps a pending onTick from calling stopServiceDiscovery a second time.
        timer?.cancel()
        scanViewModel.stopServiceDiscovery(showError = true)
    }
}
