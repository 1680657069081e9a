/*
 * Robolectric tests that pick a file from Home's tiles and check what reaches the print framework,
 * with RecordingPrintManager recording jobs and their page counts. Before each test the
 * saved-printer flag is set in KeyValueStore so that MainActivity opens on Home; pick then finds a
 * tile by its label, taps it and answers the picker it opens with a file URI written into the
 * cache dir. For a locked PDF, the app shows a toast and a password dialog; a wrong password adds
 * no job, and the right one saves an unlocked copy as data.pdf and prints it.
 */
package co.solvaza.printer.features.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.CancellationSignal
import android.os.Looper
import android.view.View
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.printer.R
import co.solvaza.printer.features.main.MainActivity
import co.solvaza.printer.utils.PdfWriter
import co.solvaza.printer.utils.RecordingPrintManager
import co.solvaza.printer.utils.savePng
import com.tom_roush.pdfbox.pdmodel.PDDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.app.AlertDialog
import android.view.ViewGroup
import android.widget.EditText
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import unnamed.KeyValueStore
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingPrintManager::class, PdfWriter::class])
class HomePrintTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun home() {
        // Jobs are cleared first, so a job from an earlier test cannot count in this one.
        RecordingPrintManager.jobs.clear()
        // Set before the activity is built, so MainActivity reads the flag while it is created.
        GlobalContext.get().get<KeyValueStore>().putBoolean("PREF_EXIST_PRINTER", true)
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun stop() {
        // The activity goes through the rest of its lifecycle before Koin's global context is
        // stopped for the next test.
        main.pause().stop().destroy()
        stopKoin()
    }

    /** Taps Home's tile with the given label and answers the picker it opens with [picked]. */
    private fun pick(tile: Int, picked: Uri) {
        val activity = main.get()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val tiles = home.requireView().findViewById<RecyclerView>(R.id.rvFeature)!!
        val label = app.getString(tile)
        // The tile list scrolls: each tile is brought on screen to be read, as a user scrolls to it.
        val tileView = (0 until tiles.adapter!!.itemCount).asSequence().map { position ->
            tiles.scrollToPosition(position)
            // The whole window is measured at an exact 1080 by 1920, so the list gets real bounds
            // and binds the view holder at the scrolled position.
            activity.window.decorView.apply {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }
            tiles.findViewHolderForAdapterPosition(position)!!.itemView
        }.first { texts(it).contains(label) }
        tileView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The tapped tile starts a picker for a result, and the file URI is handed back as its
        // data.
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Collects the text of every TextView under the view, depth first.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Writes the file into the cache dir through write and returns its file URI.
     */
    private fun shared(name: String, write: (File) -> Unit): Uri {
        return Uri.fromFile(File(app.cacheDir, name).apply { write(this) })
    }

    @Test
    fun aPickedPhotoReachesThePrintFrameworkAsOnePage() {
        // A 40 by 30 PNG, which must print as exactly one page.
        val photo = shared("photo.png") { file ->
            file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        savePng(main.get(), "home")
        pick(R.string.print_photo, photo)
        assertEquals(1, RecordingPrintManager.jobs.size)
        assertEquals(1, RecordingPrintManager.pages(RecordingPrintManager.jobs.single()))
    }

    /**
     * With a password, the document is protected with it as the user password, so opening it
     * requires that password.
     */
    private fun pdf(name: String, pages: Int, password: String? = null) = shared(name) { file ->
        PDDocument().use { doc ->
            repeat(pages) { doc.addPage(PDPage()) }
            password?.let { doc.protect(StandardProtectionPolicy("owner", it, AccessPermission())) }
            doc.save(file)
        }
    }

    @Test
    fun aPickedPdfReachesThePrintFrameworkWithItsPages() {
        // The page count in the job must match the three pages written.
        pick(R.string.print_doc, pdf("three.pdf", 3))
        assertEquals(3, RecordingPrintManager.pages(RecordingPrintManager.jobs.single()))
    }

    /** Types [password] into the password dialog on top and confirms it. */
    private fun enterPassword(password: String) {
        // The newest dialog is taken to be the password prompt; findEditText returns the first
        // EditText depth first.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.window!!.decorView.findEditText()!!.setText(password)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun View.findEditText(): EditText? = when (this) {
        is EditText -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findEditText() }
        else -> null
    }

    @Test
    fun aLockedPdfPrintsItsUnlockedCopyWithTheRightPasswordAndNothingWithAWrongOne() {
        pick(R.string.print_doc, pdf("locked.pdf", 2, password = "secret"))
        assertEquals(app.getString(R.string.pdf_has_lock), ShadowToast.getTextOfLatestToast())
        enterPassword("wrong")
        assertTrue(RecordingPrintManager.jobs.isEmpty())
        enterPassword("secret")
        RecordingPrintManager.idleUntil { RecordingPrintManager.jobs.isNotEmpty() }
        val unlocked = PDDocument.load(File(app.filesDir, "data.pdf"))
        assertFalse(unlocked.isEncrypted)
        assertEquals(2, RecordingPrintManager.pages(RecordingPrintManager.jobs.single()))
    }

    @Test
    fun aLockedPdfStillPrintsAfterHomesViewIsRebuilt() {
        val fragments = main.get().supportFragmentManager
        val home = fragments.fragments.filterIsInstance<HomeFragment>().single()
        fragments.beginTransaction().detach(home).commitNow()
        fragments.beginTransaction().attach(home).commitNow()
        pick(R.string.print_doc, pdf("locked.pdf", 2, password = "secret"))
        enterPassword("secret")
        RecordingPrintManager.idleUntil { RecordingPrintManager.jobs.isNotEmpty() }
        assertEquals(2, RecordingPrintManager.pages(RecordingPrintManager.jobs.single()))
    }
}
