/*
 * Gets the plugin APK onto the device and then registers the chosen printer. startInstall either
 * installs an APK that is already downloaded or starts PrinterPluginService to fetch it. The
 * service's dataEvent and an RxBus permission event both lead back to installApk, which opens the
 * system installer through launchActivity and starts ResultInstallService. If the package is
 * already present, processAfterInstall passes the printer to mainViewModel.checkExistedPrinter,
 * and that result inserts the printer and posts a screen event. addingPrinter is the state these
 * paths share, and only startInstall sets it.
 */
package co.solvaza.printer.features.addplugin

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.base_lib.management.Status
import co.solvaza.printer.base_lib.model.Printer
import co.solvaza.printer.databinding.FragmentInstallPluginBinding
import co.solvaza.printer.features.home.HomeViewModel
import co.solvaza.printer.features.main.MainViewModel
import co.solvaza.printer.service.CheckPermissionInstallService
import co.solvaza.printer.service.PrinterPluginService
import co.solvaza.printer.service.ResultInstallService
import java.io.File
import java.io.FileNotFoundException
import java.util.Timer
import java.util.TimerTask
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get
import unnamed.CheckExistedPrinterEvent
import unnamed.InstallPermissionGrantedEvent
import unnamed.PrinterPluginManager
import unnamed.ScreenEvent
import unnamed.ToastUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.logError
import unnamed.logMessage
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Fragment responsible for downloading and installing the printer plugin.
 */
class InstallPluginFragment : BaseFragment<FragmentInstallPluginBinding>(FragmentInstallPluginBinding::class.java) {

    /**
     * The printer being added.
     */
    private var addingPrinter: Printer? = null

    /**
     * Duration of the download progress countdown.
     */
    private val SCAN_TIMEOUT_IN_MILLISECONDS = 2 * 60 * 1000L

    /////////////////////////////////////////////////////////////////////
    // VARIABLES
    /////////////////////////////////////////////////////////////////////

    private var timer: CountDownTimer? = null

    /**
     * Holds the one-shot timer started by the CheckExistedPrinterEvent handler, so onDestroy can
     * cancel it before it fires.
     */
    private var checkExistedTimer: Timer? = null

    /**
     * Each of these is resolved from Koin on first access. LazyThreadSafetyMode.NONE skips
     * synchronization, so first access is expected on one thread, the main thread.
     */
    private val mainViewModel: MainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        get()
    }

    override val viewModel: AddPluginViewModel by lazy(LazyThreadSafetyMode.NONE) {
        get()
    }

    private val pluginManager: PrinterPluginManager by lazy(LazyThreadSafetyMode.NONE) {
        get()
    }

    private val homeViewModel: HomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        get()
    }

    /**
     * Package name that checkInstallPlugin looks up. No code here changes it.
     */
    private var selectedPluginPackageName: String = "org.mopria.printplugin"

    /**
     * Becomes true only when startInstall runs to its end without the early install return. After
     * that, later calls skip resetting the progress views.
     */
    private var first: Boolean = false

    /////////////////////////////////////////////////////////////////////
    // DOWNLOAD APK
    /////////////////////////////////////////////////////////////////////

    private fun checkDownloadApk(): Boolean {
        // The APK counts as downloaded purely because a file exists at
        // PrinterPluginService.nameApk. Its size and completeness are not checked.
        val filePath = PrinterPluginService.nameApk
        val file = File(filePath)
        return file.exists()
    }

    private fun checkInstallPlugin(): Boolean {
        // Starts true, so a detached fragment with a null context counts as installed: the safe
        // calls skip getPackageInfo and nothing throws.
        var isInstalled = true
        try {
            context?.packageManager?.getPackageInfo(
                selectedPluginPackageName,
                PackageManager.GET_ACTIVITIES
            )
        } catch (e: PackageManager.NameNotFoundException) {
            // An absent package also shows a toast, so every call made while the plugin is missing
            // produces one.
            ToastUtils.show("App doesn't installed")
            isInstalled = false
        }
        return isInstalled
    }

    private fun installApk(file: File) {
        val activity = activity ?: return

        // Applies to API 26 through 31 inclusive. If the app cannot yet request installs and the
        // watcher service is not running, CheckPermissionInstallService is started. A null
        // packageManager counts as permitted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            val canRequestInstalls = activity.packageManager?.canRequestPackageInstalls() ?: true
            if (!canRequestInstalls && !CheckPermissionInstallService.isRunning) {
                val checkPermissionInstall = Intent(activity, CheckPermissionInstallService::class.java)
                keepServiceAlive(checkPermissionInstall)
            }
        }

        // An installed plugin skips the installer entirely and goes straight to
        // processAfterInstall.
        val isInstalled = checkInstallPlugin()
        if (!isInstalled) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.data = uriFromFile(activity.applicationContext, file)
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } else {
                    intent.setDataAndType(
                        uriFromFile(activity.applicationContext, file),
                        "application/vnd.android.package-archive"
                    )
                }
                // Only a non-OK result is acted on: it logs Status.FAIL through the view model.
                launchActivity.launch(intent)
                // Receives the printer under "data_printer". It is started only when not already
                // playing, so repeated installApk calls do not restart it.
                if (!ResultInstallService.isPlaying) {
                    val service = Intent(activity, ResultInstallService::class.java).apply {
                        putExtra("data_printer", addingPrinter)
                    }
                    keepServiceAlive(service)
                }
            } catch (e: Exception) {
                // A failure while building or launching the intent is only printed. The views
                // below still switch to the ready-to-install state.
                e.printStackTrace()
            }
            // Forces the download UI into its finished state, whatever the countdown timer is
            // showing.
            this.viewbinding?.apply {
                dowmloadProgress.progress = 100
                addPluginAnimation.visibility = View.VISIBLE
                downloadAnimation.visibility = View.GONE
                dowmloadProgress.visibility = View.GONE
                tvDes.text = activity.getString(R.string.plug_in_des_2)
            }
        } else {
            processAfterInstall()
        }
    }

    private fun keepServiceAlive(intent: Intent) {
        activity?.startService(intent)
    }

    private fun processAfterInstall() {
        activity ?: return
        // Acts only when the download service is idle and the APK file exists. An installed plugin
        // moves on to the existing-printer check; otherwise the install is retried for the stored
        // printer.
        if (!PrinterPluginService.isPlaying && checkDownloadApk()) {
            if (checkInstallPlugin()) {
               addingPrinter?.let { mainViewModel.checkExistedPrinter(it, true) }
            } else {
                addingPrinter?.let {
                    startInstall(it)
                }
            }
        }
    }

    /**
     * Starts the plugin installation flow for the given printer.
     */
    private fun startInstall(printer: Printer) {
        // On a first call only, shows the download progress when the APK is missing, or the
        // ready-to-install state when it is present.
        if (!first) {
            this.viewbinding?.apply {
                if (!checkDownloadApk()) {
                    addPluginAnimation.visibility = View.GONE
                    dowmloadProgress.progress = 0
                    dowmloadProgress.visibility = View.VISIBLE
                    downloadAnimation.visibility = View.VISIBLE
                } else {
                    addPluginAnimation.visibility = View.VISIBLE
                    downloadAnimation.visibility = View.GONE
                    dowmloadProgress.progress = 100
                    dowmloadProgress.visibility = View.GONE
                    tvDes.setText(getString(R.string.plug_in_des_2))
                }
            }
        }
        // Stored before any install path runs, so the later callbacks (dataEvent, permission
        // event, checkExistedPrinter) can use it.
        addingPrinter = printer
        activity?.apply {
            // An existing APK is installed at once. This returns before first is set, so the next
            // call repeats the view setup.
            if (checkDownloadApk()) {
                installApk(File(PrinterPluginService.nameApk))
                return
            }

            // Otherwise the download service starts, unless one is already running. Its completion
            // comes back through dataEvent in setupView.
            if (!PrinterPluginService.isPlaying) {
                val service = Intent(this, PrinterPluginService::class.java)
                keepServiceAlive(service)
            }
        }
        first = true
    }

    /**
     * Registered as a property initializer, because registerForActivityResult must be called
     * before the fragment is created.
     */
    var launchActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != Activity.RESULT_OK) {
                viewModel.logInstallStatusEvent(Status.FAIL)
            }
        }

    private fun uriFromFile(context: Context, file: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority string must match the FileProvider declared for the app.
            FileProvider.getUriForFile(requireContext(), "co.solvaza.printer.provider", file)
        } else {
            Uri.fromFile(file)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both timers are cancelled and all three services are stopped inside one try, so an
        // exception from any of these calls is caught here rather than escaping onDestroy.
        try {
            timer?.cancel()
            checkExistedTimer?.cancel()
            activity?.run {
                stopService(Intent(this, CheckPermissionInstallService::class.java))
                stopService(Intent(this, ResultInstallService::class.java))
                stopService(Intent(this, PrinterPluginService::class.java))
            }
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    /////////////////////////////////////////////////////////////////////
    // SETUP VIEW
    /////////////////////////////////////////////////////////////////////
    @SuppressLint("SetTextI18n", "CheckResult")
    override fun setupView(savedInstanceState: Bundle?) {
        // When the download service reports completion, it is stopped. Unless ResultInstallService
        // is already running, the APK is then installed, and a missing file is logged as an error
        // instead.
        PrinterPluginService.dataEvent.observe(viewLifecycleOwner) { hasDownload ->
            if (hasDownload == true) {
                activity?.stopService(Intent(activity, PrinterPluginService::class.java))
                if (!ResultInstallService.isPlaying && activity != null) {
                    if (checkDownloadApk()) {
                        installApk(File(PrinterPluginService.nameApk))
                    } else {
                        try {
                            // Thrown and caught at once only to produce a logged error that
                            // carries the expected path.
                            throw FileNotFoundException(PrinterPluginService.nameApk)
                        } catch (ex: Exception) {
                            ex.fillInStackTrace()
                            logError(Exception("installApk failed: Error code:" + ex.message))
                        }
                    }
                }
            }
        }

        // Progress is driven by time, not by the download. It ticks every second over 120000 ms:
        // with 90000 ms left, per = 100 - 90000/120000*100 = 25, so the bar shows 25.
        val timer = object : CountDownTimer(SCAN_TIMEOUT_IN_MILLISECONDS, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val per = 100 - millisUntilFinished.toDouble() / SCAN_TIMEOUT_IN_MILLISECONDS.toDouble() * 100.0
                this@InstallPluginFragment.viewbinding?.apply {
                    dowmloadProgress.progress = per.toInt()
                }
            }

            override fun onFinish() {
                this@InstallPluginFragment.viewbinding?.apply {
                    dowmloadProgress.progress = 100
                    addPluginAnimation.visibility = View.VISIBLE
                    downloadAnimation.visibility = View.GONE
                    dowmloadProgress.visibility = View.GONE
                    tvDes.text = getString(R.string.plug_in_des_2)
                }
            }
        }
        // Kept in the field so onDestroy can cancel it.
        this.timer = timer
        timer.start()
        val rxBus = RxBus
        // One CompositeDisposable per viewUUID is kept in RxBus.tracking. It is created only if
        // absent, so both subscriptions in this method add to the same one.
        if (rxBus.tracking.get(viewUUID) == null) {
            rxBus.tracking[viewUUID] = CompositeDisposable()
        }
        "Rxbus, New event listener: $viewUUID".logMessage()
        rxBus.tracking.get(viewUUID)?.add(
            rxBus.publisher
                .ofType(InstallPermissionGrantedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    activity?.stopService(
                        Intent(
                            activity,
                            CheckPermissionInstallService::class.java
                        )
                    )
                    // Once the permission is granted, the watcher service is stopped. The install
                    // then proceeds only if that service reports not running and the APK exists.
                    if (!CheckPermissionInstallService.isRunning && checkDownloadApk()) {
                        installApk(File(PrinterPluginService.nameApk))
                    }
                })
        )

        // Any emission, whatever its value, inserts the stored printer, refreshes plugin statuses
        // and posts ADD_PLUG_IN.
        mainViewModel.checkExistedPrinter.observe(viewLifecycleOwner) {
            addingPrinter?.let {
                viewModel.insertPrinter(it)
                pluginManager.updateAllStatus()
                RxBus.post(ScreenEvent(ScreenType.ADD_PLUG_IN))
            }
        }

        // On Android 11 and later, a second bus listener and the insertPrinter observer also react
        // to the existing-printer result and to inserts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (rxBus.tracking.get(viewUUID) == null) {
                rxBus.tracking[viewUUID] = CompositeDisposable()
            }
            "Rxbus, New event listener: $viewUUID".logMessage()
            rxBus.tracking.get(viewUUID)?.add(
                rxBus.publisher
                    .ofType(CheckExistedPrinterEvent::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { event ->
                        if (!checkInstallPlugin()) {
                            // While the plugin is still missing, a non-daemon timer runs
                            // InstallPluginTask after 2000 ms, which posts INSTALL_PLUG_IN, and
                            // the timer then cancels itself.
                            homeViewModel.markOpenedFirstTime()
                            val installTask = InstallPluginTask()
                            val checkTimer = Timer("checkExistedPrinter", false)
                            checkExistedTimer = checkTimer
                            checkTimer.schedule(object : TimerTask() {
                                override fun run() {
                                    installTask.run()
                                    checkTimer.cancel()
                                }
                            }, 2000)
                        }
                        // A false result leads to an insert of the stored printer, which in turn
                        // triggers the insertPrinter observer below.
                        if (!event.result) {
                            addingPrinter?.let {
                                viewModel.insertPrinter(it)
                            }
                        }
                    })
            )
            // Each insert shows a toast, marks first-time opening, and posts INSTALL_PLUG_IN from
            // a timer thread after 2000 ms. That timer cancels itself after running.
            viewModel.insertPrinter.observe(viewLifecycleOwner) {
                ToastUtils.show("insertPrinter")
                homeViewModel.markOpenedFirstTime()
                val insertTimer = Timer("insertPrinter", false)
                insertTimer.schedule(object : TimerTask() {
                    override fun run() {
                        RxBus.post(ScreenEvent(ScreenType.INSTALL_PLUG_IN))
                        insertTimer.cancel()
                    }
                }, 2000)
            }
        }
    }

    /**
     * An overload separate from the lifecycle setupView(Bundle?). It shows the step view only for
     * a first search, which is the default.
     */
    fun setupView(isFirstSearching: Boolean = true) {
        viewbinding?.apply {
            viewStep.visibility = if (isFirstSearching) View.VISIBLE else View.GONE
        }
    }

    /**
     * Starts the install flow for the printer and then logs that installing was allowed.
     */
    fun startInstallForLog(printer: Printer) {
        startInstall(printer)
        viewModel.logInstallAllowedEvent()
    }
}
