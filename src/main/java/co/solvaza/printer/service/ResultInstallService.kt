/*
 * Waits for the print plugin package to be installed, then records the pending printer and opens
 * InstallPluginActivity. onStartCommand takes the Printer from the "data_printer" extra. With a
 * printer it polls the package manager every two seconds; without one it stops itself. Once the
 * package is found it logs success, asks MainViewModel whether the printer already exists and
 * refreshes plugin statuses. The observers set up in onCreate then open InstallPluginActivity two
 * seconds later for an existing printer, or insert a new printer first and open the screen once
 * the insert reports back.
 */
package co.solvaza.printer.service

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.LifecycleService
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.base_lib.management.Status
import co.solvaza.printer.base_lib.model.Printer
import co.solvaza.printer.features.addplugin.AddPluginViewModel
import co.solvaza.printer.features.addplugin.InstallPluginActivity
import co.solvaza.printer.features.home.HomeViewModel
import co.solvaza.printer.features.main.MainViewModel
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask
import kotlin.time.Duration.Companion.seconds
import org.koin.android.ext.android.inject
import unnamed.PrinterPluginManager
import unnamed.ToastUtils
import unnamed.ViewIdentifiable

class ResultInstallService : LifecycleService(), ViewIdentifiable {

    /**
     * Set in onStartCommand before the first poll, so the empty default is never queried.
     */
    private var selectedPluginPackageName: String = ""
    private val pluginManager by inject<PrinterPluginManager>()
    private val viewModel by inject<AddPluginViewModel>()
    private val homeViewModel by inject<HomeViewModel>()
    private val mainViewModel by inject<MainViewModel>()
    private var addingPrinter: Printer? = null
    private var timer: TimerTask? = null

    override val viewUUID: Int
        get() = RxBus.getNewUUID()

    override fun onCreate() {
        super.onCreate()
        // On Android 11 the existence result is not observed, so the checkExistedPrinter call in
        // setupCountDownDelay leads to no insert or navigation from here.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.R) {
            mainViewModel.checkExistedPrinter.observe(this) {
                if (it != null) {
                    if (it.isExisted) {
                        homeViewModel.markOpenedFirstTime()
                        //go to install plugin
                        val timer = Timer("checkExistedPrinter", false)
                        // Launches after two seconds on a timer thread; the timer is cancelled
                        // once it fires so its thread ends.
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                val mainIntent = Intent(this@ResultInstallService, InstallPluginActivity::class.java).apply {
                                    // Starting an activity from a Service requires
                                    // FLAG_ACTIVITY_NEW_TASK.
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                startActivity(mainIntent)
                                timer.cancel()
                            }
                        }, 2000)
                    } else {
                        // A printer that does not exist yet is inserted, and the insertPrinter
                        // observer below then opens the install screen.
                        addingPrinter?.apply {
                            viewModel.insertPrinter(this)
                        }
                    }
                }
            }
        }

        // Fires when insertPrinter reports a result and opens InstallPluginActivity two seconds
        // later, on every Android version.
        viewModel.insertPrinter.observe(this) {
            ToastUtils.show("insertPrinter")
            homeViewModel.markOpenedFirstTime()
            //go to install plugin
            val timer = Timer("insertPrinter", false)
            timer.schedule(object : TimerTask() {
                override fun run() {
                    val mainIntent = Intent(this@ResultInstallService, InstallPluginActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    startActivity(mainIntent)
                    timer.cancel()
                }
            }, 2000)
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending poll; the task's overridden cancel also cancels its Timer.
        timer?.cancel()
        isPlay = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        isPlay = true
        selectedPluginPackageName = "org.mopria.printplugin"
        val data: Serializable? = intent?.extras?.getSerializable("data_printer")
        if (data != null) {
            addingPrinter = data as Printer
        }
        // Without a printer there is nothing to record, so the service stops instead of polling.
        if (addingPrinter != null) {
            setupCountDownDelay(2.seconds.inWholeMilliseconds)
        } else {
            val intent = Intent(this@ResultInstallService, ResultInstallService::class.java)
            stopService(intent)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    // Polls until the print plugin is installed, then checks the pending printer.
    private fun setupCountDownDelay(delay: Long) {
        // getPackageInfo throws NameNotFoundException when the package is absent, so reaching true
        // means it is installed.
        val existV = try {
            packageManager?.getPackageInfo(selectedPluginPackageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (ex: PackageManager.NameNotFoundException) {
            false
        }
        if (existV) {
            viewModel.logInstallStatusEvent(status = Status.SUCCESS)
            addingPrinter?.apply {
                mainViewModel.checkExistedPrinter(this, true)
            }
            pluginManager.updateAllStatus()
            // When reached from a timer run, this cancels that Timer so its thread ends and
            // polling stops.
            timer?.cancel()
        } else {
            // Cancels the previous task, and through its override its Timer, before making a new
            // one, so each poll owns one thread; on the first call timer is null.
            timer?.cancel()
            val timer = Timer("setupCountDownDelay", false)
            val countDownTask = object : TimerTask() {
                override fun run() {
                    setupCountDownDelay(delay)
                }

                // Overridden so that cancelling the task through the timer field also stops the
                // Timer thread it runs on.
                override fun cancel(): Boolean {
                    timer.cancel()
                    return super.cancel()
                }

            }
            timer.schedule(countDownTask, delay)
            // Stored so that onDestroy or the next poll can cancel it.
            this.timer = countDownTask
        }
    }

    companion object {
        /**
         * Set in onStartCommand and cleared in onDestroy; isPlaying exposes it without a reference
         * to the service.
         */
        private var isPlay = false
        val isPlaying: Boolean
            get() = isPlay
    }

}
