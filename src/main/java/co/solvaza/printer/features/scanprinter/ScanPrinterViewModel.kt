/*
 * Finds network printers over DNS-SD with NsdManager, acting as its own discovery listener, and
 * publishes the result through LiveData and analytics events. Found services collect in services
 * until discovery stops. onDiscoveryStopped then drops them on a forced stop, reports that no
 * printer exists, or resolves each one into a Printer with an IP address. In the foreground the
 * resolved list is posted as it is. With isBackground set, the list is matched against the
 * printers from printerDao, which are posted with isReady flags instead.
 */
package co.solvaza.printer.features.scanprinter

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdManager.DiscoveryListener
import android.net.nsd.NsdManager.ResolveListener
import android.net.nsd.NsdServiceInfo
import androidx.lifecycle.MutableLiveData
import co.solvaza.printer.App
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.base_lib.data.ConnectSprintType
import co.solvaza.printer.base_lib.localevent.ErrorState
import co.solvaza.printer.base_lib.model.Printer
import co.solvaza.printer.model.NetworkServiceList
import co.solvaza.printer.utils.Utils
import java.util.UUID
import co.solvaza.printer.base_lib.management.DeviceDetectedEvent
import unnamed.EventBus
import co.solvaza.printer.base_lib.data.local.dao.PrinterDao
import unnamed.PrinterError
import unnamed.PrinterEvent
import unnamed.PrinterListEvent
import unnamed.SchedulerProvider
import unnamed.SearchDeviceEvent
import io.reactivex.rxjava3.core.Single
import unnamed.ToastUtils
import unnamed.addDisposable
import unnamed.logError

class ScanPrinterViewModel(
    private val schedulers: SchedulerProvider,
    private val printerDao: PrinterDao
) : BaseViewModel(), DiscoveryListener {

    val printerError = MutableLiveData<PrinterError>()
    val resolvePrinterServiceSuccess = MutableLiveData<PrinterListEvent>()
    private var nsdManager: NsdManager? = null
    private val services = NetworkServiceList()
    /**
     * Only stopServiceDiscovery(true) sets this. The next foreground onDiscoveryStopped consumes
     * it, clears services and posts nothing. startNetworkServiceDiscovery resets it.
     */
    private var forceStop = false
    /**
     * When true, onDiscoveryStopped matches services against the printers from printerDao instead
     * of posting them, and forceStop is not checked.
     */
    var isBackground = false

    /**
     * Marks each printer from printerDao as ready when some discovered printer has the same IP
     * address. For example, stored IPs A and B with discovered B give A not ready and B ready, and
     * an empty list marks all of them not ready. The DAO list is posted, not the discovered one,
     * and then services is cleared. A DAO error shows the common error snack bar instead.
     */
    private fun getAllPrinter(listOfPrinter: List<Printer>) {
        printerDao.getAllPrinter()
            .toObservable()
            .subscribeOn(schedulers.io())
            .subscribe({ printers ->
                if (listOfPrinter.isNotEmpty()) {
                    for (printer in printers) {
                        val avaiableOne = listOfPrinter.firstOrNull { it.ipAddress == printer.ipAddress }
                        if (avaiableOne != null) {
                            printer.isReady = true
                        } else {
                            printer.isReady = false
                        }
                    }
                } else {
                    for (printer in printers) {
                        printer.isReady = false
                    }
                }

                resolvePrinterServiceSuccess.postValue(PrinterListEvent(printers))
                services.clear()
            }, {
                postEvent(
                    PrinterEvent.ErrorSnackBar(R.string.error_common)
                )
            })
            .addDisposable(this)
    }

    override fun onDiscoveryStarted(serviceType: String) {
        ToastUtils.logDebug("Service discovery started")
    }

    private fun logDeviceDetectedEvent(didPrintService: String, deviceName: String, deviceType: String) {
        EventBus.post(
            DeviceDetectedEvent(
                didPrintService,
                deviceName,
                deviceType
            )
        )
    }

    private fun logSearchDeviceEvent(searchingResult: String, connectPrinterStatus: String, deviceName: String, deviceType: String) {
        EventBus.post(
            SearchDeviceEvent(
                searchingResult,
                connectPrinterStatus,
                deviceName,
                deviceType
            )
        )
    }

    /**
     * The foreground steps run in order. A forced stop silently drops what was found. An empty
     * list reports that no printer is available and logs a failed search. Otherwise each service
     * is resolved. The background branch resolves even when nothing was found.
     */
    override fun onDiscoveryStopped(serviceType: String) {
        if (isBackground.not()) {
            ToastUtils.logDebug("Discovery stopped: $serviceType , forceStop: $forceStop")
            if (forceStop) {
                forceStop = false

                services.clear()
                return
            }
            if (services.size == 0) {
                printerError.postValue(PrinterError(ErrorState.NO_PRINTER_AVAILABLE))
                Utils.connectSprintType = ConnectSprintType.FAIL
                logSearchDeviceEvent("no_printer", "fail", "none", "none")
            } else {
                resolveService()
            }
        } else {
            resolveServiceForBackground()
        }
    }

    override fun onServiceFound(service: NsdServiceInfo) {
        ToastUtils.logDebug("Service discovery success $service")
        // services grows and shrinks with these two callbacks until discovery stops, so only
        // services still present at that time are resolved.
        services.add(service)
    }

    override fun onServiceLost(service: NsdServiceInfo) {
        ToastUtils.logDebug("service lost: $service")
        services.remove(service)
    }

    override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
        ToastUtils.logDebug("Discovery failed: Error code:$errorCode")

        // Both branches post ERROR_UNKNOWN, but only the foreground one also marks the connect
        // type as failed and logs a search event.
        if (isBackground.not()) {
            printerError.postValue(PrinterError(ErrorState.ERROR_UNKNOWN))
            Utils.connectSprintType = ConnectSprintType.FAIL
            logSearchDeviceEvent("error", "fail", "none", "none")
        } else {
            printerError.postValue(PrinterError(ErrorState.ERROR_UNKNOWN))
        }
    }

    override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
        ToastUtils.logDebug("Discovery failed: Error code:$errorCode")
        // A failed stop is retried once with the same listener. If that call throws, the logged
        // exception carries the first error code.
        try {
            nsdManager?.stopServiceDiscovery(
                this
            )
        } catch (e: Exception) {
            logError(Exception("Discovery failed: Error code:$errorCode"))
        }
    }

    /**
     * The loop runs on an io thread and sleeps 500 ms before each resolve request, so three
     * services take about 1.5 s just to be requested. Success is emitted from the resolve
     * callbacks, not from the loop.
     */
    private fun resolveService() {
        Single.create<MutableList<Printer>> { emitter ->
            val result = mutableListOf<Printer>()
            for (index in 0 until services.size) {
                // Space out the resolve requests
                Thread.sleep(500)
                nsdManager?.resolveService(
                    services.get(index),
                    object : ResolveListener {
                        override fun onResolveFailed(
                            serviceInfo: NsdServiceInfo,
                            errorCode: Int
                        ) {
                            // The first failure ends the Single, so printers that already resolved
                            // are never posted. Later failures or a later onSuccess then have no
                            // effect.
                            emitter.tryOnError(Throwable("Discovery onResolveFailed ${serviceInfo.serviceName}"))
                            Utils.connectSprintType = ConnectSprintType.FAIL
                            logSearchDeviceEvent("error", "fail", "none", "none")
                        }

                        override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
                            val printer =
                                Printer(
                                    id = UUID.randomUUID().toString(),
                                    name = serviceInfo.serviceName,
                                    ipAddress = serviceInfo.host.toString().replace("/", "")
                                )

                            result += printer

                            // Success is emitted once every service has resolved.
                            // The result then holds all resolved services.
                            if (result.size == services.size) {
                                emitter.onSuccess(result)
                            }
                        }
                    }
                )
            }
        }.subscribeOn(schedulers.io())
            .subscribe({ printer ->
                resolvePrinterServiceSuccess.postValue(PrinterListEvent(printer))
                services.clear()
                // For each resolved printer, a device detected event is logged, marked success
                // when Utils.checkInstalledPlugin accepts that printer. A successful search event
                // is also logged with the printer's name and brand, using none when the name is
                // null.
                printer.forEach {
                    val didPrintService: String =
                        if (Utils.checkInstalledPlugin(listOf(it))) {
                            "success"
                        } else {
                            "fail"
                        }

                    val deviceName: String = it.name ?: "none"
                    logDeviceDetectedEvent(didPrintService, deviceName, Utils.getPrinterBrand(it.name ?: "none"))

                    Utils.connectSprintType = ConnectSprintType.SUCCESS
                    logSearchDeviceEvent("device_name", "success", it.name ?: "none", Utils.getPrinterBrand(it.name ?: "none"))
                }
            }, {
                // A resolve failure arrives here. The failing callback has already set FAIL and
                // logged its own search event.
                ToastUtils.logException(it)
                printerError.postValue(PrinterError(ErrorState.ERROR_UNKNOWN))
                logSearchDeviceEvent("error", "fail", "none", "none")
            }).addDisposable(this)
    }

    /**
     * Repeats the resolveService sequence without analytics or connect type changes. The resolved
     * list goes to getAllPrinter, which sets the isReady flags on the DAO printers.
     */
    private fun resolveServiceForBackground() {
        Single.create<MutableList<Printer>> { emitter ->
            val result = mutableListOf<Printer>()
            for (index in 0 until services.size) {
                // Space out the resolve requests
                Thread.sleep(500)
                nsdManager?.resolveService(
                    services.get(index),
                    object : ResolveListener {
                        override fun onResolveFailed(
                            serviceInfo: NsdServiceInfo,
                            errorCode: Int
                        ) {
                            emitter.tryOnError(Throwable("Discovery onResolveFailed ${serviceInfo.serviceName}"))
                        }

                        override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
                            val printer =
                                Printer(
                                    id = UUID.randomUUID().toString(),
                                    name = serviceInfo.serviceName,
                                    ipAddress = serviceInfo.host.toString().replace("/", "")
                                )

                            result += printer

                            if (result.size == services.size) {
                                emitter.onSuccess(result)
                            }
                        }
                    }
                )
            }
            // With no services the loop registers no listener, so the Single never emits.
            // getAllPrinter is called directly with an empty list, which marks every printer not
            // ready.
            if (services.size == 0) {
                getAllPrinter(mutableListOf())
            }
        }.subscribeOn(schedulers.io())
            .subscribe({ printer ->
                getAllPrinter(printer)
            }, {
                ToastUtils.logException(it)
                printerError.postValue(PrinterError(ErrorState.ERROR_UNKNOWN))
            }).addDisposable(this)
    }

    /**
     * A fresh NsdManager is fetched from the App instance on each call. Because this object is the
     * listener, starting again while its discovery is still active makes NsdManager throw, and
     * that is only logged.
     */
    fun startNetworkServiceDiscovery() {
        forceStop = false
        try {
            nsdManager = App.getInstance().getSystemService(Context.NSD_SERVICE) as NsdManager
            nsdManager?.discoverServices(
                "_printer._tcp",
                NsdManager.PROTOCOL_DNS_SD,
                this
            )
        } catch (e: Exception) {
            ToastUtils.logException(e)
        }
    }

    fun stopServiceDiscovery(isForce: Boolean? = false) {
        // Only true sets forceStop. null or false leave it unchanged, so the stop from the
        // countdown timer is handled as a normal stop and its results are reported.
        if (isForce == true) {
            forceStop = true
        }
        try {
            nsdManager?.stopServiceDiscovery(this)
        } catch (e: Exception) {
            ToastUtils.logException(e)
        }
    }
}
