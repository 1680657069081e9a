package co.solvaza.printer.features.scanprinter

import android.os.CountDownTimer

class ScanCountdownTimer(
    private val millisInFuture: Long,
    private val fragment: ScanPrinterFragment
) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        fragment.viewModel.stopServiceDiscovery()
    }

    override fun onTick(millisUntilFinished: Long) {
        // The remaining share of the total scan time is subtracted from 100. For example, 4000 ms
        // left of 5000 gives 20, and 0 ms left gives 100.
        val current = 100 - millisUntilFinished * 100 / millisInFuture
        fragment.viewbinding?.scanProgress?.progress = current.toInt()
        fragment.viewbinding?.tvScanValue?.text = "$current %"
    }
}
