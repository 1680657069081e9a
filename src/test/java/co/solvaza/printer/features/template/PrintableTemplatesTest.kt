/*
 * Drives MainActivity's gallery end to end under Robolectric. setUp serves red PNGs of known sizes
 * from a local HTTP server and names a temporary storage folder in a system property.
 * writeCatalogue copies the test catalogue there with the server's address, and openGallery starts
 * the activity and switches to the gallery tab. openCategory walks from a category row to its item
 * list, and the tests tap rows and buttons, checking the shown texts and the print jobs
 * RecordingPrintManager collects. waitUntil advances the main looper while background work
 * finishes, and tearDown undoes the globals that setUp and openGallery set.
 */
package co.solvaza.printer.features.template

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.views.directStore.CommonDirectStoreActivity
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.data.local.PrinterDatabase
import co.solvaza.printer.features.directstoreatlaunch.v5.v5_3.DsAtLaunchV53Activity
import co.solvaza.printer.features.main.MainActivity
import co.solvaza.printer.features.printable.PrintableSource
import co.solvaza.printer.features.printpreview.PrintPreviewFragment
import co.solvaza.printer.features.subprintable.SubPrintableFragment
import co.solvaza.printer.utils.PdfWriter
import co.solvaza.printer.utils.RecordingPrintManager
import co.solvaza.printer.utils.savePng
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.KeyValueStore

/**
 * The printable gallery from MainActivity's gallery tab: the catalogue comes from the storage stand-in's folder
 * (src/test/resources/printables), its images from a local HTTP server, and the print jobs are what reaches
 * Android's PrintManager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingPrintManager::class, PdfWriter::class])
class PrintableTemplatesTest {
    /**
     * A fresh temporary directory for each test, deleted afterwards, holds the storage folder and
     * the remote config file.
     */
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * Bound in setUp to a free loopback port; writeCatalogue reads that port, so setUp must run
     * first.
     */
    private lateinit var server: HttpServer
    private lateinit var storage: File
    /**
     * Set by openGallery so tearDown can wind the activity down; it stays null in a test that
     * never opens the gallery.
     */
    private var main: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        // The recorder's lists are static and outlive a test, so they are emptied before each one.
        RecordingPrintManager.jobs.clear()
        // Each picture of its own size, which the page that prints it takes on (at half size).
        val sizes = mapOf("/thanks.png" to (40 to 60), "/wedding.png" to (60 to 80), "/front.png" to (100 to 40), "/back.png" to (40 to 100))
        // Adds one extra entry under an empty key, drawn at the 20x30 fallback size, which the
        // server returns for any path not in sizes; each value holds the PNG's encoded bytes.
        val pictures = (sizes.keys + "").associateWith { path ->
            val (width, height) = sizes[path] ?: (20 to 30)
            ByteArrayOutputStream().also {
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                    .compress(Bitmap.CompressFormat.PNG, 100, it)
            }.toByteArray()
        }
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val png = pictures[exchange.requestURI.path] ?: pictures.getValue("")
                // The exact length is sent before the body, so the client reads a fixed-length
                // response.
                exchange.sendResponseHeaders(200, png.size.toLong())
                exchange.responseBody.use { it.write(png) }
            }
            // Requests are handled on the server's own thread, away from the test thread, which is
            // why the waits below poll instead of blocking.
            start()
        }
        storage = folder.newFolder("storage")
        // tearDown clears this property and the one below, so no later test sees this run's paths.
        System.setProperty("storage.dir", storage.path)
        // The remote config file holds an empty JSON object.
        System.setProperty("remoteconfig.file", folder.newFile("remote.json").apply { writeText("{}") }.path)
    }

    @After
    fun tearDown() {
        // The next test's app gets its own screens on the bus and its own database.
        main?.pause()?.stop()?.destroy()
        // INSTANCE is a static, non-public field, hence reflection with a null receiver.
        PrinterDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // stop(0) closes the server at once, without waiting for open exchanges.
        server.stop(0)
        System.clearProperty("storage.dir")
        System.clearProperty("remoteconfig.file")
        // Drops any purchase that openGallery(premium = true) added, so the next free user is not
        // lifetime.
        BillingClient.resetTestStore()
        // Closes the Koin context that openGallery's GlobalContext lookups used.
        stopKoin()
    }

    private fun writeCatalogue() {
        val catalogue = javaClass.getResource("/printables/printable_2024.json")!!.readText()
            .replace("http://host", "http://127.0.0.1:${server.address.port}")
        // Must run before openGallery, whose wait treats a missing file as no catalogue.
        File(storage, "printable_2024.json").writeText(catalogue)
    }

    /**
     * Polls condition for up to 20 seconds. Each round advances the main looper by 100 ms of
     * virtual time, so posted UI work runs, and sleeps 20 ms of real time, so background threads
     * and the HTTP server can progress.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            // check throws IllegalStateException naming what, which fails the test with that
            // message.
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // Once the condition holds, another half second lets the follow-up posts, such as adapter
        // updates and layout, run before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** MainActivity as a user with a saved printer starts it, then its gallery tab. */
    private fun openGallery(premium: Boolean = false): MainActivity {
        // Written to the app's store before the activity is built, so the flag is already present
        // when MainActivity starts.
        GlobalContext.get().get<KeyValueStore>().putBoolean("PREF_EXIST_PRINTER", true)
        if (premium) {
            // Registered before the activity is built, so billing can report lifetime for this
            // user.
            BillingClient.addTestPurchase(
                Purchase("""{"productId":"lifetime","purchaseToken":"token"}""", "signature"),
                BillingClient.ProductType.INAPP
            )
        }
        // setup() runs create, start, post-create, resume and visible; the controller goes into
        // the field for tearDown, and the activity is returned.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }.get()
        val source = GlobalContext.get().get<PrintableSource>()
        val billing = GlobalContext.get().get<BillingClientManager>()
        // Waits for two things: the catalogue loaded, or no catalogue file to load; and the
        // lifetime state matching what was asked, so a premium test never sees items locked.
        waitUntil("the catalogue") {
            (source.loaded || !File(storage, "printable_2024.json").exists()) && billing.isLifetime() == premium
        }
        // Setting the selected item runs the tab's listener as a tap would, and the one-second
        // idle lets the fragment transaction commit.
        main.requireViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.bottom_menu_gallery
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return main
    }

    /**
     * The last visible fragment, in the order they were added, is taken as the one on top; throws
     * NoSuchElementException when none is visible.
     */
    private fun MainActivity.shown(): Fragment = supportFragmentManager.fragments.last { it.isVisible }

    /**
     * Collects, depth-first in child order, the text of each shown TextView with the given id.
     * Hidden views, and views under hidden parents, are skipped because isShown checks the
     * ancestors too.
     */
    private fun View.texts(id: Int): List<String> = when {
        this.id == id && this is TextView && isShown -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts(id) }
        else -> emptyList()
    }

    /**
     * Only attached children are searched, so the row must be laid out on screen; the match is
     * exact, so a row with two tvName texts never matches.
     */
    private fun RecyclerView.row(name: String): View =
        (0 until childCount).map { getChildAt(it) }.first { it.texts(R.id.tvName) == listOf(name) }

    private fun MainActivity.openCategory(templateName: String) {
        // The categories come from the database off the main thread.
        var category: View? = null
        waitUntil("the category") {
            // The list is looked up again each round, because the shown fragment and its rows can
            // change while loading.
            val rows = shown().requireView().requireViewById<RecyclerView>(R.id.rvTemplate)
            category = (0 until rows.childCount).map { rows.getChildAt(it) }
                .firstOrNull { it.texts(R.id.tvTemplateName) == listOf(templateName) }
            category != null
        }
        // Tapping See all opens the category's item list.
        category!!.requireViewById<View>(R.id.tvSeeAll).performClick()
        waitUntil("the category's items") {
            // The view is null until the new fragment creates it, and comparing to true treats
            // that as not ready.
            shown().view?.findViewById<RecyclerView>(R.id.rvPrintable)?.run { isShown && childCount > 0 } == true
        }
    }

    @Test
    fun theGalleryShowsTheCataloguesCategoriesAndACategoryItsItems() {
        writeCatalogue()
        val main = openGallery()
        assertTrue(main.shown() is TemplateFragment)
        // The categories appear in catalogue order.
        assertEquals(listOf("Cards", "Planners"), main.shown().requireView().texts(R.id.tvTemplateName))
        savePng(main, "template")

        main.openCategory("Cards")
        val items = main.shown().requireView()
        assertTrue(main.shown() is SubPrintableFragment)
        val names = listOf("Birthday", "Thank You", "Wedding", "Anniversary")
        assertEquals(names, items.texts(R.id.tvName))
        val rows = items.requireViewById<RecyclerView>(R.id.rvPrintable)
        // For a free user only Birthday is unlocked, and the other three show the premium icon.
        assertEquals(listOf(false, true, true, true), names.map {
            rows.row(it).requireViewById<View>(R.id.premiumIcon).isShown
        })
    }

    @Test
    fun twoSelectedItemsPrintAsOneDocumentOfTwoPages() {
        writeCatalogue()
        val main = openGallery(premium = true)
        main.openCategory("Cards")
        val items = main.shown().requireView()
        val rows = items.requireViewById<RecyclerView>(R.id.rvPrintable)
        // rbCheck toggles an item's selection, so these two taps select two items.
        rows.row("Thank You").requireViewById<View>(R.id.rbCheck).performClick()
        rows.row("Wedding").requireViewById<View>(R.id.rbCheck).performClick()
        // Runs the posted selection updates before the screenshot and the print tap.
        shadowOf(Looper.getMainLooper()).idle()
        savePng(main, "sub_printable")
        items.requireViewById<View>(R.id.btnPrint).performClick()

        // Each page is half its picture's size: thanks.png at 40x60 gives 20x30, and wedding.png
        // at 60x80 gives 30x40; pageSizes lays the job out and writes it.
        waitUntil("the print job") { RecordingPrintManager.jobs.isNotEmpty() }
        // The pages come in the order that their downloads finish.
        assertEquals(listOf("20x30", "30x40"), RecordingPrintManager.pageSizes(RecordingPrintManager.jobs.single()).sorted())
    }

    @Test
    fun aLockedItemAndSelectAllOpenThePaywallForAFreeUser() {
        writeCatalogue()
        val free = openGallery()
        free.openCategory("Cards")
        // rippleEffect is the row's tap target; for a free user, a locked item starts the paywall
        // instead of opening.
        free.shown().requireView().requireViewById<RecyclerView>(R.id.rvPrintable).row("Wedding")
            .requireViewById<View>(R.id.rippleEffect).performClick()
        // nextStartedActivity takes the oldest recorded start off the queue, so the later call
        // sees the start that Select all made.
        val paywall = shadowOf(free).nextStartedActivity
        assertEquals(DsAtLaunchV53Activity::class.java.name, paywall.component?.className)
        assertEquals("gallery_template", paywall.getStringExtra(CommonDirectStoreActivity.KEY_DS_CONDITION))
        free.shown().requireView().requireViewById<View>(R.id.tvSelectAll).performClick()
        assertEquals("gallery_template", shadowOf(free).nextStartedActivity.getStringExtra(CommonDirectStoreActivity.KEY_DS_CONDITION))
        // Neither tap printed anything.
        assertTrue(RecordingPrintManager.jobs.isEmpty())
    }

    @Test
    fun aPremiumUserPreviewsALockedItemPageByPageAndPrintsIt() {
        writeCatalogue()
        val main = openGallery(premium = true)
        main.openCategory("Cards")
        val wedding = main.shown().requireView().requireViewById<RecyclerView>(R.id.rvPrintable).row("Anniversary")
        // A premium user's Anniversary row shows no premium icon.
        assertFalse(wedding.requireViewById<View>(R.id.premiumIcon).isShown)
        // Tapping it opens the preview rather than selecting.
        wedding.requireViewById<View>(R.id.rippleEffect).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val preview = main.shown().requireView()
        assertTrue(main.shown() is PrintPreviewFragment)
        savePng(main, "print_preview")
        // process shows the current page over the page count, so this item has two pages.
        assertEquals(listOf("1/2"), preview.texts(R.id.process))
        preview.requireViewById<View>(R.id.icNext).performClick()
        assertEquals(listOf("2/2"), preview.texts(R.id.process))
        // icNext is hidden on the last page.
        assertFalse(preview.requireViewById<View>(R.id.icNext).isShown)
        preview.requireViewById<View>(R.id.btnPrint).performClick()

        waitUntil("the print job") { RecordingPrintManager.jobs.isNotEmpty() }
        // 20x50 and 50x20 are half of back.png's 40x100 and front.png's 100x40.
        assertEquals(listOf("20x50", "50x20"), RecordingPrintManager.pageSizes(RecordingPrintManager.jobs.single()).sorted())
    }

    @Test
    fun withNoCatalogueTheGalleryStaysEmptyWithoutItsSpinner() {
        // Without writeCatalogue, openGallery's wait passes as soon as billing settles, because
        // the file is missing.
        val main = openGallery()
        assertTrue(main.shown() is TemplateFragment)
        assertEquals(emptyList<String>(), main.shown().requireView().texts(R.id.tvTemplateName))
        // The spinner is hidden once loading ends with nothing to show.
        assertFalse(main.shown().requireView().requireViewById<View>(R.id.progressBar).isShown)
    }
}
