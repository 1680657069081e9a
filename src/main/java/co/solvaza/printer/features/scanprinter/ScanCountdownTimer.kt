package co.solvaza.printer.features.scanprinter

import android.os.CountDownTimer

class ScanCountdownTimer(
    millisInFuture: Long,
    private val fragment: ScanPrinterFragment
) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        fragment.viewModel.stopServiceDiscovery()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Remaining tenths of a second are subtracted from 100. For example, 4000 ms left gives
        // 60, and 0 ms left gives 100.
        val current = 100 - millisUntilFinished / 100
        fragment.viewbinding?.scanProgress?.progress = current.toInt()
        fragment.viewbinding?.tvScanValue?.text = "$current %"
    }
}
