/*
 * Runs the two web-page print flows from the home screen under Robolectric. loadAndPrint types a
 * local file URL into a screen's address bar, submits it and taps Print, and RecordingPrintManager
 * records each resulting job's name and adapter. PrintableWebView gives WebView a print adapter to
 * hand to PrintManager. The first test goes through the webmail provider sheet to
 * EmailPrinterActivity; the second prints from WebpagePrinterActivity past its daily limit and
 * expects the paywall.
 */
package co.solvaza.printer.features.webpageprinter

import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.printer.App
import co.solvaza.printer.R
import co.solvaza.printer.features.directstoreatlaunch.v5.v5_3.DsAtLaunchV53Activity
import co.solvaza.printer.features.driveprinter.startOfTest
import co.solvaza.printer.features.driveprinter.started
import co.solvaza.printer.features.driveprinter.tapHomeTile
import co.solvaza.printer.features.emailprinter.EmailPrinterActivity
import co.solvaza.printer.features.emailprinter.EmailSelectionBottomSheet
import co.solvaza.printer.features.home.HomeFragment
import co.solvaza.printer.features.main.MainActivity
import co.solvaza.printer.utils.RecordingPrintManager
import co.solvaza.printer.utils.savePng
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
/** The web view's page renderer, which Robolectric lacks: it hands the print framework a document of the page. */
@Implements(WebView::class)
class PrintableWebView : ShadowWebView() {
    @Implementation
    protected fun createPrintDocumentAdapter(name: String): PrintDocumentAdapter = object : PrintDocumentAdapter() {
        override fun onLayout(a: PrintAttributes?, b: PrintAttributes?, c: CancellationSignal?, d: LayoutResultCallback?, e: Bundle?) {}
        override fun onWrite(a: Array<out PageRange>?, b: ParcelFileDescriptor?, c: CancellationSignal?, d: WriteResultCallback?) {}
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingPrintManager::class, PrintableWebView::class])
class WebPrintersTest {
    /**
     * Fails with ClassCastException if the test application is not App.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    private val page = File(app.cacheDir, "page.html").apply { writeText("<html><body>A page</body></html>") }

    @Before
    fun setUp() = startOfTest(app)

    @After
    fun tearDown() = stopKoin()

    /**
     * Advances the main looper by 400 ms, so the work posted after a tap runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

    /** Types an address in the bar and taps Print, as often as asked. */
    private fun loadAndPrint(screen: android.app.Activity, times: Int = 1): WebView {
        // The !! fails if the screen's layout lacks the view.
        val bar = screen.findViewById<TextView>(R.id.etSearch)!!
        bar.text = "file://${page.absolutePath}"
        // Submits the typed address through the bar's editor-action handling.
        bar.onEditorAction(0)
        // Each round taps Print, then idles, so one tap's work runs before the next tap.
        repeat(times) {
            screen.findViewById<View>(R.id.btnPrint)!!.performClick()
            idle()
        }
        return screen.findViewById<WebView>(R.id.webView)!!
    }

    @Test
    fun homesWebmailTileOpensTheChosenProviderAndPrintsTheLoadedPage() {
        val main = tapHomeTile(6)
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // The provider list is a bottom sheet in HomeFragment's child fragment manager under its
        // TAG; the cast fails if the tile opened something else.
        val sheet = home.childFragmentManager.findFragmentByTag(EmailSelectionBottomSheet.TAG) as EmailSelectionBottomSheet
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerview)!!
        // measure(0, 0) passes UNSPECIFIED specs, and laying out at 1080x2000 makes the list
        // create its rows, which both the screenshot and the row search need.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2000)
        savePng(rows, File("target/screens/webmail_providers.png"))
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvName)!!.text == app.getString(R.string.gmail) }.performClick()
        // Robolectric records started activities without launching them, so the screen is built by
        // hand from the intent started returns.
        val screen = Robolectric.buildActivity(EmailPrinterActivity::class.java, started(main, EmailPrinterActivity::class.java)).setup().get()
        val web = screen.findViewById<WebView>(R.id.webView)!!
        // On creation, the screen loads the Gmail inbox address.
        assertEquals("https://mail.google.com/mail/u/0/", shadowOf(web).lastLoadedUrl)
        loadAndPrint(screen)
        savePng(screen, "webmail")
        assertEquals("file://${page.absolutePath}", shadowOf(web).lastLoadedUrl)
        // One job was made, named print_webpage.
        assertEquals(listOf("print_webpage"), RecordingPrintManager.names)
    }

    @Test
    fun homesWebPageTileOpensTheScreenThatPrintsTheLoadedPageUntilTheDailyLimitThenOpensThePaywall() {
        val home = tapHomeTile(7)
        val screen = Robolectric.buildActivity(WebpagePrinterActivity::class.java, started(home, WebpagePrinterActivity::class.java)).setup().get()
        // Five prints stay within the daily limit.
        val web = loadAndPrint(screen, times = 5)
        savePng(screen, "webpage")
        assertEquals("file://${page.absolutePath}", shadowOf(web).lastLoadedUrl)
        assertEquals(5, RecordingPrintManager.jobs.size)
        // Forgets the starts made so far, so the next read sees only what the sixth print starts.
        shadowOf(app).clearNextStartedActivities()
        loadAndPrint(screen)
        // The sixth print opens the paywall and adds no job.
        assertEquals(DsAtLaunchV53Activity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertEquals(5, RecordingPrintManager.jobs.size)
    }
}
