/*
 * Drives MainActivity under Robolectric through the printer flows: finding printers on the
 * network, adding one, the paywall for free users, the empty-scan error and retry, Home's online
 * marks and dropdown, the bottom tabs and plugin status. Discovery is answered by hand: the test
 * takes the app's registered discovery and resolve listeners from the shadow NsdManager and calls
 * them. Each test first calls start(), because printersAnswer needs the discovery listener that
 * the running screen registers. Helpers run the main looper while Room and resolving work proceed
 * on real io threads. close() then clears the activity, test purchases, saved printers and Koin so
 * the next test starts clean.
 */
package co.solvaza.printer.features.main

import android.app.Activity
import android.content.pm.PackageInfo
import android.os.Build
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.data.local.dao.PrinterDao
import co.solvaza.printer.base_lib.model.Printer
import co.solvaza.printer.databinding.ItemDropdownPrinterBinding
import co.solvaza.printer.databinding.ItemPrinterBinding
import co.solvaza.printer.features.addplugin.AddPluginFragment
import co.solvaza.printer.features.addprinter.AddPrinterFragment
import co.solvaza.printer.features.errorprinter.ErrorPrinterFragment
import co.solvaza.printer.features.home.DropdownPrinterDialog
import co.solvaza.printer.features.home.HomeFragment
import co.solvaza.printer.features.camscan.scan.CamScanFragment
import co.solvaza.printer.features.scanprinter.ScanPrinterFragment
import co.solvaza.printer.features.setting.SettingFragment
import co.solvaza.printer.features.template.TemplateFragment
import co.solvaza.printer.utils.savePng
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.InetAddress
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import unnamed.KeyValueStore
import unnamed.PrinterPluginManager

/**
 * MainActivity as the start reaches it, with the printers on the network answering through the host's NsdManager
 * (Robolectric's shadow): find, add, choose, check online, plugin status.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityPrintersTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a stored value, so each use looks up the NsdManager of the current application
     * and reads its shadow at that moment.
     */
    private val nsd get() = shadowOf(app.getSystemService(NsdManager::class.java))
    /**
     * Resolved from Koin on every use, because close() stops Koin after each test and a kept
     * instance would belong to a stopped container.
     */
    private val dao get() = GlobalContext.get().get<PrinterDao>()
    /**
     * Set only by start(); close() checks isInitialized so a test that fails before start() still
     * tears down.
     */
    private lateinit var main: ActivityController<MainActivity>

    /** Screens that other tests of this sandbox left open stop listening to the in-app bus. */
    @Before
    fun quietOtherScreens() = RxBus.tracking.keys.toList().forEach { RxBus.tracking.remove(it)?.dispose() }

    /**
     * Order matters: the activity is destroyed first, and stopKoin comes last because saved() and
     * dao resolve through Koin.
     */
    @After
    fun close() {
        if (::main.isInitialized) main.pause().stop().destroy()
        BillingClient.resetTestStore()
        // The Room database is one instance per sandbox: the next test starts with no printer.
        saved().forEach { Thread { dao.deletePrinter(it) }.apply { start(); join() } }
        stopKoin()
    }

    /**
     * With 0 it runs only tasks due now; with seconds it also moves the looper clock forward, so
     * delayed posts fire. For example, idle(7) carries the clock past a scan's timeout.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Runs the main looper until [done] or 15 s of real time have passed (resolving and Room run on the io threads). */
    private fun runUntil(done: () -> Boolean) {
        // Gives up after 15 s without failing; the assertions that follow report what did not
        // happen.
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            // Real-time pause so the io threads can post their results before the next pass.
            Thread.sleep(20)
        }
        // One more pass runs what was posted between the last done() check and the loop's exit.
        idle()
    }

    private fun start() {
        // setup() takes the activity through create, start, resume and visible.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
    }

    /**
     * Looks up the fragment tagged with the class's full name; the cast throws when no such
     * fragment is added, so a screen that never opened fails here.
     */
    private inline fun <reified T> fragment(): T = main.get().supportFragmentManager.findFragmentByTag(T::class.java.name) as T

    /**
     * Blocks on an io thread; orEmpty() turns a null list into an empty one.
     */
    private fun saved(): List<Printer> = dao.getAllPrinter().subscribeOn(Schedulers.io()).blockingGet().orEmpty()

    /**
     * A fresh info each call; printersAnswer looks resolve listeners up with a new instance
     * carrying the same name and type. The address is set only for the answer to a resolve.
     */
    private fun service(name: String, ip: String? = null) = NsdServiceInfo().apply {
        serviceName = name
        serviceType = "_printer._tcp"
        ip?.let { host = InetAddress.getByName(it) }
    }

    /** The printers on the network answer the running discovery, and each is resolved to its address when asked (or last first). */
    private fun printersAnswer(vararg printers: Pair<String, String>, scanSeconds: Long = 7, lastResolvesFirst: Boolean = false) {
        // single() fails when discovery was not started, or was started twice, for this type.
        val listener = nsd.getDiscoveryListeners("_printer._tcp")!!.single()
        // Every printer is reported found before any is resolved.
        printers.forEach { listener.onServiceFound(service(it.first)) }
        // Lets the scan window run out (7 s by default) before resolving; Home's test passes 0 and
        // answers inside its scan.
        idle(scanSeconds)
        (if (lastResolvesFirst) printers.reversed() else printers.asList()).forEach { (name, ip) ->
            runUntil { nsd.getResolveListeners(service(name)).orEmpty().isNotEmpty() }
            nsd.getResolveListeners(service(name))!!.single().onServiceResolved(service(name, ip))
        }
    }

    /** The rows of a list, laid out. */
    private fun rows(list: RecyclerView): List<View> {
        // The width is exactly 1000; a height spec of 0 is UNSPECIFIED. The 3000 px layout makes
        // the rows real children, and only rows that fit are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun discoveredPrinterRow(): View {
        start()
        printersAnswer("HP LaserJet" to "192.168.1.20")
        val add = fragment<AddPrinterFragment>()
        // Both the screen and a non-empty adapter are awaited, because resolving completes on io
        // threads.
        runUntil { add.isVisible && add.viewbinding!!.rvPrinter.adapter!!.itemCount > 0 }
        savePng(main.get(), "add-printer")
        // single() also asserts that exactly one printer row is shown.
        return rows(add.viewbinding!!.rvPrinter).single()
    }

    /** The row of a discovered printer, as a user with a lifetime purchase sees it. */
    private fun discoveredPrinterRowForAPremiumUser(): View {
        // Added before start() so billing finds the lifetime purchase when the app starts.
        BillingClient.addTestPurchase(
            Purchase(JSONObject().put("orderId", "GPA.1").put("packageName", app.packageName)
                .put("productId", "co.solvaza.printer.lifetime").put("purchaseToken", "t").toString(), "unsigned"),
            BillingClient.ProductType.INAPP,
        )
        val row = discoveredPrinterRow()
        // Waits after the row is shown so that a click by the caller takes the premium path.
        runUntil { GlobalContext.get().get<BillingClientManager>().isLifetime() }
        return row
    }

    @Test
    fun aDiscoveredPrinterIsListedAndTappedByAPremiumUserIsSavedAndShownOnHome() {
        discoveredPrinterRowForAPremiumUser().performClick()

        val home = fragment<HomeFragment>()
        runUntil { home.isVisible && home.viewbinding!!.layoutCurrentPrinter.tvPrinterName.text == "HP LaserJet" }
        assertTrue(home.isVisible)
        savePng(main.get(), "home-with-printer")
        assertEquals("HP LaserJet", home.viewbinding!!.layoutCurrentPrinter.tvPrinterName.text)
        assertEquals(listOf("HP LaserJet" to "192.168.1.20"), saved().map { it.name to it.ipAddress })
        // Saving the printer also sets this flag, which later starts decide from.
        assertTrue(GlobalContext.get().get<KeyValueStore>().getBoolean("PREF_EXIST_PRINTER", false))
    }

    @Test
    fun aFreeUserWithTheAddPrinterPaywallOnGetsThePaywallAndThePrinterIsNotSaved() {
        discoveredPrinterRow().performClick()
        idle()

        // Consumes the next started activity; only its class name is checked.
        val paywall = shadowOf(app).nextStartedActivity
        assertTrue(paywall.component!!.className, paywall.component!!.className.contains(".directstore"))
        // Real-time pause so a save that ran on io would have landed before the empty check.
        Thread.sleep(500)
        assertEquals(emptyList<Printer>(), saved())
        assertTrue(fragment<AddPrinterFragment>().isVisible)
    }

    @Test
    fun twoPrintersFoundAreBothListedWhenTheSecondResolvesBeforeTheFirst() {
        start()
        printersAnswer("HP LaserJet" to "192.168.1.20", "Canon G3010" to "192.168.1.40", lastResolvesFirst = true)
        val add = fragment<AddPrinterFragment>()
        runUntil { add.isVisible && add.viewbinding!!.rvPrinter.adapter!!.itemCount > 0 }
        val names = rows(add.viewbinding!!.rvPrinter).map { ItemPrinterBinding.bind(it).tvPrinterName.text.toString() }
        // Sorted, because the list's order follows resolve order, which this test reverses.
        assertEquals(listOf("Canon G3010", "HP LaserJet"), names.sorted())
    }

    @Test
    fun withNoPrinterFoundTheErrorScreenShowsAndRetryScansAgain() {
        start()
        // Only asserts that exactly one discovery is running; nothing answers it.
        nsd.getDiscoveryListeners("_printer._tcp")!!.single()
        // Six seconds pass the first scan's window with nothing found.
        idle(6)

        val error = fragment<ErrorPrinterFragment>()
        assertTrue(error.isVisible)
        savePng(main.get(), "error-printer")
        assertEquals(View.VISIBLE, error.viewbinding!!.notFoundContainer.visibility)
        // After the timeout the discovery listener is gone, so the retry must register a new one.
        assertTrue(nsd.getDiscoveryListeners("_printer._tcp").isNullOrEmpty())

        error.viewbinding!!.btnRetry.performClick()
        idle()
        assertTrue(fragment<ScanPrinterFragment>().isVisible)
        // The retry scans for 10 s: a printer answering after 6 s is still found.
        printersAnswer("Canon G3010" to "192.168.1.40", scanSeconds = 11)
        val add = fragment<AddPrinterFragment>()
        runUntil { add.isVisible }
        assertEquals(1, add.viewbinding!!.rvPrinter.adapter!!.itemCount)
    }

    @Test
    fun homeMarksTheSavedPrintersOnlineOrOfflineAndTheDropdownSwitchesTheActiveOne() {
        // Inserts on a joined background thread, because Room refuses main-thread queries.
        Thread {
            dao.insertPrinter(Printer("1", "HP LaserJet", "192.168.1.20"))
            dao.insertPrinter(Printer("2", "Canon G3010", "192.168.1.30"))
        }.apply { start(); join() }
        // With the flag set, start() opens Home with the saved printers.
        GlobalContext.get().get<KeyValueStore>().putBoolean("PREF_EXIST_PRINTER", true)
        start()
        val home = fragment<HomeFragment>()
        val current = home.viewbinding!!.layoutCurrentPrinter
        // Also waits for Home's own scan, which printersAnswer needs.
        runUntil { current.tvPrinterName.text == "HP LaserJet" && !nsd.getDiscoveryListeners("_printer._tcp").isNullOrEmpty() }

        // Only the HP printer answers Home's short scan (stopped after 5 s).
        printersAnswer("HP LaserJet" to "192.168.1.20", scanSeconds = 0)
        // The disconnect icon hidden marks the current printer as online.
        runUntil { current.icStatusDisconnect.visibility == View.GONE }
        assertEquals(View.GONE, current.icStatusDisconnect.visibility)

        current.root.performClick()
        idle()
        // The dropdown is a child of Home, so it is found in Home's child fragment manager.
        val dropdown = home.childFragmentManager.findFragmentByTag(DropdownPrinterDialog.TAG) as DialogFragment
        // The list lives in the dialog's window, not the activity's view tree.
        val list = dropdown.dialog!!.window!!.decorView.findViewById<RecyclerView>(R.id.rvAvailablePrinter)!!
        val names = rows(list).map { ItemDropdownPrinterBinding.bind(it).tvPrinterName.text.toString() }
        assertEquals(setOf("HP LaserJet", "Canon G3010"), names.toSet())
        rows(list)[names.indexOf("Canon G3010")].performClick()
        idle()

        assertEquals("Canon G3010", current.tvPrinterName.text)
        // Canon never answered the scan, so switching to it shows it offline.
        assertEquals(View.VISIBLE, current.icStatusDisconnect.visibility)
        assertFalse(dropdown.isAdded)
    }

    @Test
    fun homesSearchButtonScansOnTheAddScreenAndListsTheAnsweringPrinter() {
        // The flag is set but no printer is saved, so Home shows its empty state with the search
        // button.
        GlobalContext.get().get<KeyValueStore>().putBoolean("PREF_EXIST_PRINTER", true)
        start()
        savePng(main.get(), "home-no-printer")
        fragment<HomeFragment>().viewbinding!!.btnSearchEmpty.performClick()
        idle()

        val add = fragment<AddPrinterFragment>()
        assertTrue(add.isVisible)
        // The scanning animation shows until a printer is listed.
        assertEquals(View.VISIBLE, add.viewbinding!!.ivAnimation.visibility)
        printersAnswer("Epson ET-2850" to "192.168.1.50")
        runUntil { add.viewbinding!!.rvPrinter.adapter!!.itemCount > 0 }
        assertEquals(View.VISIBLE, add.viewbinding!!.rvPrinter.visibility)
        assertEquals(1, rows(add.viewbinding!!.rvPrinter).size)
    }

    @Test
    fun theBottomTabsSwitchTheScreensAndBackReturnsToWhereTheUserCameFrom() {
        GlobalContext.get().get<KeyValueStore>().putBoolean("PREF_EXIST_PRINTER", true)
        start()
        val view = main.get().viewbinding
        assertTrue(fragment<HomeFragment>().isVisible)
        // With no ad view, the free-user ad stays hidden on Home.
        assertEquals(View.GONE, view.adView.visibility)

        view.bottomNavigationView.selectedItemId = R.id.bottom_menu_setting
        idle()
        assertTrue(fragment<SettingFragment>().isVisible)
        savePng(main.get(), "settings")
        assertEquals(main.get().getString(R.string.settings), view.toolbarLayout.tvHeader.text.toString())
        assertEquals(View.VISIBLE, view.bottomNavigationView.visibility)

        view.bottomNavigationView.selectedItemId = R.id.bottom_menu_gallery
        idle()
        assertTrue(fragment<TemplateFragment>().isVisible)
        view.bottomNavigationView.selectedItemId = R.id.bottom_menu_scan
        idle()
        assertTrue(fragment<CamScanFragment>().isVisible)

        // The tabs went Home, Settings, Gallery, Scan; back goes Scan to Gallery and then to Home,
        // skipping Settings.
        main.get().onBackPressed()
        idle()
        assertTrue(fragment<TemplateFragment>().isVisible)
        assertEquals(R.id.bottom_menu_gallery, view.bottomNavigationView.selectedItemId)
        main.get().onBackPressed()
        idle()
        assertTrue(fragment<HomeFragment>().isVisible)
        assertEquals(R.id.bottom_menu_home, view.bottomNavigationView.selectedItemId)
    }

    @Test
    fun belowApi26APrinterWithoutItsPluginWaitsOnAddPluginUntilThePluginIsInstalledFromTheStore() {
        val row = discoveredPrinterRowForAPremiumUser()
        // Only the click runs under API 25; finally sets 35 back even when the click throws, so
        // later code in the sandbox does not see 25.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 25)
        try {
            row.performClick()
            idle()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        val plugin = fragment<AddPluginFragment>()
        assertTrue(plugin.isVisible)
        savePng(main.get(), "add-plugin")
        // Two plugin rows must show; the second opens the store page of the HP print service.
        rows(plugin.viewbinding!!.rvPlugin).also { assertEquals(2, it.size) }[1].performClick()
        val store = shadowOf(main.get()).nextStartedActivityForResult.intent
        assertEquals("market://details?id=com.hp.android.printservice", store.data.toString())
        // Nothing is saved while the plugin is missing.
        assertEquals(emptyList<Printer>(), saved())

        // The package is installed before the store result comes back, so the activity finds it
        // when it handles RESULT_OK.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.hp.android.printservice" })
        shadowOf(main.get()).receiveResult(store, Activity.RESULT_OK, null)
        val home = fragment<HomeFragment>()
        runUntil { home.isVisible && home.viewbinding!!.layoutCurrentPrinter.tvPrinterName.text == "HP LaserJet" }
        assertEquals("HP LaserJet", home.viewbinding!!.layoutCurrentPrinter.tvPrinterName.text)
        assertEquals(listOf("HP LaserJet"), saved().map { it.name })
    }

    @Test
    fun aPluginInstalledWhileAwayIsSeenWhenMainActivityResumes() {
        start()
        // getValue throws if no plugin has this key.
        val mopria = GlobalContext.get().get<PrinterPluginManager>().plugins.getValue("org.mopria.printplugin")
        assertEquals(0, mopria.status)
        main.pause()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "org.mopria.printplugin" })
        // The status is read again on resume: 0 before the install, 1 after it.
        main.resume()
        assertEquals(1, mopria.status)
    }
}
