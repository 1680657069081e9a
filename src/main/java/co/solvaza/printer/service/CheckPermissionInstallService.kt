/*
 * Runs as a started service that, on Android O and later, rechecks every two seconds whether the
 * app may request package installs, and posts InstallPermissionGrantedEvent on RxBus once it can.
 * onStartCommand sets the shared running flag and starts the first check. Each timer task cancels
 * its own timer and calls scheduleCheck again, which builds a fresh timer, so one check is pending
 * at a time. onDestroy clears running and cancels the pending task and timer, which ends the loop.
 */
package co.solvaza.printer.service

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.base_lib.model.Printer
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask
import kotlin.time.Duration.Companion.seconds
import unnamed.InstallPermissionGrantedEvent

class CheckPermissionInstallService : Service() {

    private var checkTask: TimerTask? = null
    private var checkTimer: Timer? = null
    private var printer: Printer? = null

    // Polls until the app may request package installs, then reports it on the bus.
    private fun scheduleCheck(delay: Long) {
        // Drops any check still pending, so a repeated onStartCommand does not leave two polling
        // chains.
        checkTask?.let { it.cancel() }
        // Below Android O it returns without polling or posting, and running stays as
        // onStartCommand set it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        if (!packageManager.canRequestPackageInstalls()) {
            val timer = Timer("Check", false)
            checkTimer = timer

            checkTask = object : TimerTask() {
                override fun run() {
                    timer.cancel()
                    // running is the companion flag, so once onDestroy clears it a task that is
                    // already firing does not reschedule.
                    if (running) {
                        scheduleCheck(delay)
                    }
                }

            }

            timer.schedule(checkTask, delay)

        } else {
            // Cleared before posting, so isRunning already reads false when the event goes out.
            running = false
            RxBus.post(InstallPermissionGrantedEvent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        running = false
        checkTask?.cancel()
        checkTimer?.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        val data: Serializable? = intent?.extras?.getSerializable("data_printer")
        if (data != null) {
            printer = data as Printer
        }
        running = true
        scheduleCheck(2.seconds.inWholeMilliseconds)
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {

        /**
         * Kept in the companion, so callers can read isRunning without a reference to the service.
         */
        private var running = false

        val isRunning: Boolean
            get() {
                return running
            }
    }
}
