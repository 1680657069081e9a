/*
 * Robolectric tests that drive the Drive printing screen end to end, with a fake HTTP transport
 * answering the Drive client from a fixed in-memory file tree and RecordingPrintManager capturing
 * print jobs. Each test resets state in setUp, reaches a signed-in screen through signedIn (Home's
 * tile, a stored account, RESULT_OK, then the fake-transport Drive helper handed to both fragments
 * and the view model), then clicks list rows and polls with waitFor. The transport records every
 * request line in requests and every PUT or POST body in uploads, so tests assert which Drive
 * endpoints were hit. The top-level helpers are also used by other test classes.
 */
package co.solvaza.printer.features.driveprinter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.printer.App
import co.solvaza.printer.R
import co.solvaza.printer.features.directstoreatlaunch.v5.v5_3.DsAtLaunchV53Activity
import co.solvaza.printer.features.driveprinter.filebrowser.FileBrowserFragment
import co.solvaza.printer.features.driveprinter.filebrowser.FileSearchingFragment
import co.solvaza.printer.features.driveprinter.filebrowser.GoogleSigninFragment
import co.solvaza.printer.features.home.HomeFragment
import co.solvaza.printer.features.main.MainActivity
import co.solvaza.printer.utils.DriveServiceHelperCoroutines
import co.solvaza.printer.utils.RecordingPrintManager
import co.solvaza.printer.utils.savePng
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.gms.common.api.Scope
import com.google.api.client.http.LowLevelHttpRequest
import com.google.api.client.json.gson.GsonFactory
import com.google.api.client.testing.http.MockHttpTransport
import com.google.api.client.testing.http.MockLowLevelHttpRequest
import com.google.api.client.testing.http.MockLowLevelHttpResponse
import com.google.api.client.util.DateTime
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.FileList
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.net.URI
import java.net.URLDecoder

/** Runs the main looper until [done] holds, while Drive's calls finish on their own threads. */
fun waitFor(done: () -> Boolean) {
    // 200 rounds of 20 ms sleep give roughly four seconds of waiting, plus idling time. Idling
    // comes before each check so that results posted back to the main thread are delivered before
    // done is read.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    // Reached only when done never held in any round.
    throw AssertionError("timed out")
}

/** Launches MainActivity, which shows Home, and taps Home's tile at [position] (1 document, 4 Drive, 6 webmail, 7 web page). */
fun tapHomeTile(position: Int): MainActivity {
    // setup runs create, start and resume, so Home and its tile list exist before the tile is
    // looked up.
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    val tiles = main.findViewById<RecyclerView>(R.id.rvFeature)!!
    // findViewHolderForAdapterPosition returns null for a position that is not bound, and the !!
    // would then throw, so the list is scrolled and given fixed 1080 by 2000 bounds first;
    // measure(0, 0) passes unspecified specs.
    tiles.scrollToPosition(position)
    tiles.measure(0, 0)
    tiles.layout(0, 0, 1080, 2000)
    // The click's handlers post work, such as starting the next screen, which runs only on the
    // idle that follows.
    tiles.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return main
}

/** The screen of [type] that [from] started last. */
fun started(from: Activity, type: Class<*>): Intent =
    generateSequence { shadowOf(from).nextStartedActivity }.first { it.component?.className == type.name }

/** The start's remote-config load, which hands the daily limits to the limit manager; each test's jobs start anew. */
fun startOfTest(app: App) {
    // Cleared first so that a job left over from an earlier test cannot satisfy a later wait on
    // jobs.
    RecordingPrintManager.clear()
    app.reloadRemoteConfig(false)
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * The RecordingPrintManager shadow stands in for PrintManager, so print calls are recorded in its
 * jobs rather than reaching a print service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingPrintManager::class])
class DrivePrinterActivityTest {
    /**
     * Cast to App so the test can call reloadRemoteConfig.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * The MIME type Drive gives folders; only "My Drive" and "Docs" carry it here.
     */
    private val folder = "application/vnd.google-apps.folder"
    /** What Drive's downloads and exports answer: a document of two pages. */
    private val pdf = ByteArrayOutputStream().also { out ->
        PDDocument().use { doc -> repeat(2) { doc.addPage(PDPage()) }; doc.save(out) }
    }.toByteArray()

    /** The user's Drive: a folder at the root holding a PDF, a Google Doc and a Word file. */
    private val files = listOf(
        driveFile("root", "My Drive", folder, null),
        driveFile("docs", "Docs", folder, "root"),
        driveFile("report", "report.pdf", "application/pdf", "docs"),
        driveFile("doc", "letter", "application/vnd.google-apps.document", "docs"),
        driveFile("word", "memo.docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docs"),
    )
    /**
     * JUnit builds a new instance for each test, so both lists start empty in every test; requests
     * holds "METHOD url" in call order.
     */
    private val requests = mutableListOf<String>()
    private val uploads = mutableListOf<String>()

    /**
     * The extension is the text after the last dot, or empty when there is none: "memo.docx" gives
     * "docx", "letter" gives "". The root gets an empty parents list, because listOfNotNull drops
     * the null parent.
     */
    private fun driveFile(id: String, name: String, mimeType: String, parent: String?) = File().setId(id).setName(name)
        .setMimeType(mimeType).setParents(listOfNotNull(parent)).setCreatedTime(DateTime(0)).setIconLink("")
        .setFileExtension(name.substringAfterLast('.', ""))

    /**
     * Drive's answers, given at the served client's HTTP transport: listings by parent or name, metadata, media and
     * exports; an upload or a new folder becomes the file "created", and a delete answers with no content.
     */
    private val transport = object : MockHttpTransport() {
        // Every request gets a new mock request, and its execute builds the whole answer.
        override fun buildRequest(method: String, url: String): LowLevelHttpRequest = object : MockLowLevelHttpRequest(url) {
            override fun execute() = MockLowLevelHttpResponse().apply {
                // Recorded before the answer is chosen, so even a lookup that throws below still
                // shows up in requests.
                requests += "$method $url"
                if (method == "PUT" || method == "POST") uploads += contentAsString
                val uri = URI(url)
                // Each key=value pair is split at its first '=' and the value is URL-decoded, so
                // "q=%27docs%27+in+parents" becomes q → "'docs' in parents".
                val query = uri.rawQuery.orEmpty().split('&').associate {
                    it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8")
                }
                // The file id is the path after "/files": "/drive/v3/files/report" gives "report",
                // "/drive/v3/files/doc/export" gives "doc/export", and a bare "/files" gives "",
                // which is a listing.
                val id = uri.path.substringAfter("/files").trim('/')
                val q = query["q"].orEmpty()
                val json = GsonFactory.getDefaultInstance()
                // Branch order matters: the method checks come first, so an upload URL, whose id
                // is also empty, never reaches the listing branch.
                when {
                    method == "DELETE" -> setStatusCode(204)
                    // The client uploads resumably: the first POST is told where to PUT the content.
                    method == "POST" || method == "PUT" ->
                        addHeader("Location", url).setContent(json.toString(File().setId("created")))
                    // A parent filter in q wins over a name filter, and a q with neither lists
                    // nothing. "'docs' in parents" yields report.pdf, letter and memo.docx in that
                    // order, and "name contains 'report'" yields report.pdf.
                    id.isEmpty() -> setContent(json.toString(FileList().setFiles(files.filter { f ->
                        Regex("'(\\w+)' in parents").find(q)?.let { it.groupValues[1] in f.parents }
                            ?: Regex("name contains '(.*?)'").find(q)?.let { f.name.contains(it.groupValues[1]) } ?: false
                    })))
                    // Media downloads and exports both get the same two-page PDF. The metadata
                    // branch after it throws NoSuchElementException when the id is not in files.
                    query["alt"] == "media" || id.endsWith("/export") -> setContent(pdf)
                    else -> setContent(json.toString(files.first { it.id == id }))
                }
                setContentType("application/json; charset=UTF-8")
            }
        }
    }

    /**
     * Runs before each test, so the daily limits are loaded and no earlier job remains.
     */
    @Before
    fun setUp() = startOfTest(app)

    /**
     * Koin's global context is stopped so that the next test's App start can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Kept as a field so the recreation test can recreate the same activity.
     */
    private lateinit var controller: ActivityController<DrivePrinterActivity>

    /** Opens the screen from Home's tile and returns Google's sign-in as its screen would. */
    private fun signedIn(): DrivePrinterActivity {
        // The screen is built from the intent Home started, so it gets whatever extras Home puts
        // on it.
        val home = tapHomeTile(4)
        controller = Robolectric.buildActivity(DrivePrinterActivity::class.java, started(home, DrivePrinterActivity::class.java)).setup()
        val screen = controller.get()
        // The screen starts sign-in for a result during setup. The account is stored before
        // RESULT_OK comes back, so the screen finds it when it handles the result.
        val signIn = shadowOf(screen).nextStartedActivityForResult
        signIn(screen.viewModel.signInOptions)
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        // Drive's client for the account, as the account observer builds it
        val helper = driveOnTheTestingTransport()
        // single throws unless each fragment is present exactly once.
        val fragments = screen.supportFragmentManager.fragments
        fragments.filterIsInstance<FileSearchingFragment>().single().setDriveServiceHelper(helper)
        fragments.filterIsInstance<FileBrowserFragment>().single().loadRootFolder(helper)
        screen.viewModel.driveServiceHelper = helper
        return screen
    }

    /**
     * No request initializer is given, so requests carry no credentials and go straight to the
     * mock transport.
     */
    private fun driveOnTheTestingTransport() =
        DriveServiceHelperCoroutines(Drive.Builder(transport, GsonFactory.getDefaultInstance(), null).build())

    /** What Play services' sign-in screen stores for the app before it answers RESULT_OK. */
    private fun signIn(options: GoogleSignInOptions) {
        // The account is granted the Drive read-only and file scopes.
        val account = GoogleSignInAccount.zaa(
            "1", null, "user@example.com", "User", null, null, null, Long.MAX_VALUE / 1000, "1",
            setOf(Scope(DriveScopes.DRIVE_READONLY), Scope(DriveScopes.DRIVE_FILE))
        )
        zbn.zbc(app).zbe(options, account)
    }

    /**
     * The list is laid out 4000 tall so that every row in these short listings is bound. Children
     * without a tvName are skipped.
     */
    private fun names(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvName)?.text?.toString() }
    }

    /**
     * The list is laid out first so that its rows exist; first throws if no row shows the name.
     */
    private fun click(list: RecyclerView, name: String) {
        names(list)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvName)?.text == name }.performClick()
        // Advances the main looper's clock by 400 ms, so delayed work posted by the click also
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
    }

    private fun browser(screen: DrivePrinterActivity) =
        screen.supportFragmentManager.fragments.filterIsInstance<FileBrowserFragment>().single()

    /** Opens the folder "Docs" from the root's listing. */
    private fun openDocs(screen: DrivePrinterActivity): RecyclerView {
        // The root holds only the "Docs" folder, and its listing is what the browser loads first.
        val list = browser(screen).requireView().findViewById<RecyclerView>(R.id.rvFile)!!
        waitFor { names(list) == listOf("Docs") }
        click(list, "Docs")
        // Expected in the order the fake transport lists them, which is their order in files.
        waitFor { names(list) == listOf("report.pdf", "letter", "memo.docx") }
        return list
    }

    /**
     * The PDF's media is downloaded, saved as data.pdf in filesDir and printed; the saved bytes
     * must equal those the transport served.
     */
    @Test
    fun aFolderListsItsFilesAndAPickedPdfIsDownloadedAndPrinted() {
        val screen = signedIn()
        val list = openDocs(screen)
        savePng(screen, "drive_folder")
        click(list, "report.pdf")
        waitFor { RecordingPrintManager.jobs.isNotEmpty() }
        assertTrue(requests.any { it.contains("/files/report?alt=media") })
        assertEquals(String(pdf), java.io.File(app.filesDir, "data.pdf").readText())
    }

    /**
     * The Google Doc is fetched through its export endpoint. The Word file is uploaded, comes back
     * as "created", is exported, and is then deleted, and each pick adds exactly one job.
     */
    @Test
    fun aGoogleDocIsExportedAndAWordFileConvertedInDriveBeforeEitherPrints() {
        val list = openDocs(signedIn())
        click(list, "letter")
        waitFor { RecordingPrintManager.jobs.size == 1 }
        assertTrue(requests.any { it.startsWith("GET") && it.contains("/files/doc/export") })
        click(list, "memo.docx")
        waitFor { RecordingPrintManager.jobs.size == 2 }
        assertTrue(requests.any { it.startsWith("POST") && it.contains("/upload/drive/v3/files") })
        assertTrue(requests.any { it.contains("/files/created/export") })
        assertTrue(requests.any { it.startsWith("DELETE") && it.contains("/files/created") })
    }

    /**
     * The default sign-in is stored before Home exists, and Home's Drive helper is swapped for the
     * fake-transport one before the document tile's picker is answered.
     */
    @Test
    fun aWordFilePickedOnHomeIsUploadedConvertedInDriveAndItsPagesPrinted() {
        signIn(GoogleSignInOptions.DEFAULT_SIGN_IN)
        val main = tapHomeTile(1)
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // Drive's client for the account, which Home keeps from an earlier sign-in
        ReflectionHelpers.setField(home, "mDriveServiceHelper", driveOnTheTestingTransport())
        val letter = java.io.File(app.cacheDir, "letter.docx").apply { writeText("Dear reader") }
        val picker = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(letter)))
        waitFor { RecordingPrintManager.jobs.isNotEmpty() }
        // The upload body carries the picked file's text, which shows the content itself was sent.
        assertTrue(uploads.any { it.contains("Dear reader") })
        assertTrue(requests.any { it.contains("/files/created/export") })
        // Two pages, because every export the transport answers is the two-page PDF.
        assertEquals(2, RecordingPrintManager.pages(RecordingPrintManager.jobs.single()))
    }

    /**
     * The search goes out as a name filter, and the fake transport matches "report" only against
     * report.pdf.
     */
    @Test
    fun aSearchFindsAFileByName() {
        val screen = signedIn()
        browser(screen).requireView().findViewById<View>(R.id.floating_search_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val search = screen.findViewById<TextView>(R.id.etSearch)!!
        search.text = "report"
        // onEditorAction runs the field's editor action, which starts the search.
        search.onEditorAction(0)
        val found = screen.supportFragmentManager.fragments.filterIsInstance<FileSearchingFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.rvFile)!!
        waitFor { names(found) == listOf("report.pdf") }
        savePng(screen, "drive_search")
    }

    /**
     * The limit comes from the remote config loaded in setUp. Five picks print, and the sixth
     * opens DsAtLaunchV53Activity instead of adding a job.
     */
    @Test
    fun theDailyLimitLetsTheFirstDaysPrintsThroughThenOpensThePaywall() {
        val list = openDocs(signedIn())
        repeat(5) {
            click(list, "report.pdf")
            waitFor { RecordingPrintManager.jobs.size == it + 1 }
        }
        // Clears earlier starts, so the next read sees only what the sixth click started.
        shadowOf(app).clearNextStartedActivities()
        click(list, "report.pdf")
        assertEquals(DsAtLaunchV53Activity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertEquals(5, RecordingPrintManager.jobs.size)
    }

    @Test
    fun signingOutReturnsToSignIn() {
        val screen = signedIn()
        screen.findViewById<View>(R.id.viewAvatarGoogle)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag(SignOutGoogleAccountDialog.TAG) as SignOutGoogleAccountDialog
        dialog.requireView().findViewById<View>(R.id.tv_sign_out)!!.performClick()
        waitFor { screen.supportFragmentManager.fragments.filterIsInstance<GoogleSigninFragment>().single().isVisible }
        savePng(screen, "drive_signin")
    }

    @Test
    fun theSignOutDialogClosesWhenTheScreenIsRecreated() {
        signedIn().findViewById<View>(R.id.viewAvatarGoogle)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val recreated = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(recreated.supportFragmentManager.findFragmentByTag(SignOutGoogleAccountDialog.TAG))
    }
}
