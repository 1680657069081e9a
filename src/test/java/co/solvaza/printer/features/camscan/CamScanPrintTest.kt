/*
 * Drives MainActivity's scan flow from end to end: shutter taps on the scan tab capture pages, the
 * tick opens PhotoShow, and CamSlide edits, crops, prints or saves them. The camera takes its
 * image from a JPEG whose path is set in the camera.image system property, and printing goes
 * through the RecordingPrintManager shadow, whose jobs the tests read page counts from. Captured
 * paths live in the CapturedImages singleton, which is cleared before each run. Teardown destroys
 * the activity, clears the property and FileProvider's cached roots, and stops Koin.
 */
package co.solvaza.printer.features.camscan

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.R
import co.solvaza.printer.features.camscan.camslide.CamSlideFragment
import co.solvaza.printer.features.camscan.photoshow.PhotoShowFragment
import co.solvaza.printer.features.camscan.scan.CamScanFragment
import co.solvaza.printer.features.main.MainActivity
import co.solvaza.printer.utils.PdfWriter
import co.solvaza.printer.utils.RecordingPrintManager
import co.solvaza.printer.utils.savePng
import com.canhub.cropper.CropImageView
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.util.ReflectionHelpers
import org.robolectric.annotation.Config
import unnamed.CapturedImages
import unnamed.KeyValueStore
import unnamed.ScanTabEvent
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingPrintManager::class, PdfWriter::class])
class CamScanPrintTest {
    /**
     * The manifest's App, since the Config only sets shadows.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by photoShowWithTwoCaptures; stop() checks it because a test can fail before the
     * activity is built.
     */
    private lateinit var main: ActivityController<MainActivity>

    /**
     * Runs due tasks and moves the looper clock forward by millis; with 0, only work that is
     * already due runs.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @After
    fun stop() {
        if (::main.isInitialized) main.pause().stop().destroy()
        // Otherwise the next test's camera would be given this test's file.
        System.clearProperty("camera.image")
        // FileProvider keeps each authority's roots, which name this test's data folder
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        stopKoin()
    }

    /** Two shutter taps on the scan tab, then the tick: PhotoShow with both captures, all selected. */
    private fun photoShowWithTwoCaptures(): PhotoShowFragment {
        // A blank 60 by 80 JPEG; the crop test checks the widths and heights against these
        // numbers.
        val image = File(app.cacheDir, "page.jpg")
        image.outputStream().use { Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        System.setProperty("camera.image", image.path)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // jobs is shared across tests, so it is emptied before any print is counted.
        RecordingPrintManager.jobs.clear()
        // The singleton outlives each test; clearing it makes the badge count only this test's
        // captures.
        CapturedImages.getOrCreateInstance().imagePaths?.clear()
        GlobalContext.get().get<KeyValueStore>().putBoolean("PREF_EXIST_PRINTER", true)
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()

        // Switches MainActivity to the scan tab; idling lets the fragment come up before it is
        // looked for.
        RxBus.post(ScanTabEvent)
        idle()
        val fragments = main.get().supportFragmentManager.fragments
        val scan = fragments.filterIsInstance<CamScanFragment>().single()
        val controls = scan.getCameraUiContainerBinding()!!
        repeat(2) {
            controls.rpShut.performClick()
            // Each capture finishes asynchronously; the wait ends when the badge shows the count
            // so far, 1 after the first tap and 2 after the second.
            RecordingPrintManager.idleUntil { controls.badge.text == "${it + 1}" }
            // Moves the clock 400 ms so that delayed posts from the capture run before the next
            // tap.
            idle(400)
        }
        assertEquals("2", controls.badge.text.toString())
        savePng(main.get(), "cam_scan")
        controls.tick.performClick()
        idle()

        val photoShow = fragments.filterIsInstance<PhotoShowFragment>().single()
        // Being found is not enough: the fragment must also have been shown.
        assertEquals(false, photoShow.isHidden)
        val rows = photoShow.requireView().findViewById<RecyclerView>(R.id.rvPhoto)!!
        // One row for each capture.
        assertEquals(2, rows.adapter!!.itemCount)
        // Rows are selected with touch events sent through the window rather than with
        // performClick.
        touchRadio(rows, 0)
        touchRadio(rows, 1)
        // getSelected gives the checked positions: both rows.
        assertEquals(setOf(0, 1), photoShow.getSelected())
        savePng(main.get(), "photo_show")
        return photoShow
    }

    /** A finger's touch on a row's radio circle: a down and an up at its centre, sent through the activity's window. */
    private fun touchRadio(rows: RecyclerView, position: Int) {
        rows.scrollToPosition(position) // the photos fill the width, so a row can be below the screen
        idle(100)
        // The view holder exists only once the scroll has laid the row out, hence the idle before
        // this.
        val radio = rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.rbCheck)!!
        // Window coordinates, because the events are dispatched to the activity's window.
        val at = IntArray(2).also { radio.getLocationInWindow(it) }
        // The radio's centre: at (20, 300) with a size of 40 by 40, the touch lands at (40, 320).
        val (x, y) = at[0] + radio.width / 2f to at[1] + radio.height / 2f
        // Both events share one down time, so they form a single gesture.
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).apply { main.get().dispatchTouchEvent(this) }.recycle()
        }
        idle()
    }

    @Test
    fun twoCapturesShowOnPhotoShowAndPrintAsOneDocumentOfTwoPages() {
        val photoShow = photoShowWithTwoCaptures()
        photoShow.requireView().findViewById<TextView>(R.id.btnPrint)!!.performClick()
        // The job arrives asynchronously; the wait ends on the first one.
        RecordingPrintManager.idleUntil { RecordingPrintManager.jobs.isNotEmpty() }
        // single() fails if more than one job was sent; the two selected pages make one document.
        assertEquals(2, RecordingPrintManager.pages(RecordingPrintManager.jobs.single()))
    }

    /** Closing CamSlide discards the captures but PhotoShow keeps both checked: after one new capture CamSlide gets index 1 with no photo. */
    @Test
    fun afterTheCapturesAreDiscardedAndOneIsTakenCamSlidePrintsThatPage() {
        photoShowWithTwoCaptures()
        // The same view is the edit icon while PhotoShow is up and the close while CamSlide is.
        val edit = main.get().findViewById<View>(R.id.ivRight)!!
        edit.performClick()
        idle(400)
        edit.performClick() // CamSlide's close: Home, captures discarded
        idle(400)
        // Back on Home, the scan tab is opened again for one new capture.
        RxBus.post(ScanTabEvent)
        idle()
        val controls = main.get().supportFragmentManager.fragments.filterIsInstance<CamScanFragment>().single().getCameraUiContainerBinding()!!
        controls.rpShut.performClick()
        RecordingPrintManager.idleUntil { controls.badge.text == "1" }
        idle(400)
        controls.tick.performClick()
        idle()
        // The edit icon again, now from PhotoShow with the single new capture.
        edit.performClick()
        idle()
        val slide = main.get().supportFragmentManager.fragments.filterIsInstance<CamSlideFragment>().single()
        slide.requireView().findViewById<View>(R.id.btnPrint)!!.performClick()
        RecordingPrintManager.idleUntil { RecordingPrintManager.jobs.isNotEmpty() }
        // One page is printed even though PhotoShow still had two rows checked.
        assertEquals(1, RecordingPrintManager.pages(RecordingPrintManager.jobs.single()))
    }

    /** PhotoShow's edit icon opens CamSlide; its crop button shows the page in the cropper, cropped to the left half. */
    private fun cropFirstPage(): CamSlideFragment {
        photoShowWithTwoCaptures()
        main.get().findViewById<View>(R.id.ivRight)!!.performClick()
        idle()
        val slide = main.get().supportFragmentManager.fragments.filterIsInstance<CamSlideFragment>().single()
        val view = slide.requireView()
        savePng(main.get(), "cam_slide")
        view.findViewById<View>(R.id.cropBtn)!!.performClick()
        val cropper = view.findViewById<CropImageView>(R.id.cropImageView)!!
        // wholeImageRect stays null until the cropper has loaded the image, which happens off the
        // main thread.
        RecordingPrintManager.idleUntil { cropper.isVisible && cropper.wholeImageRect != null }
        // In image pixels: the left 30 of the 60 columns and all 80 rows.
        cropper.cropRect = Rect(0, 0, 30, 80)
        savePng(main.get(), "cam_slide_crop")
        val images = CapturedImages.getOrCreateInstance().imagePaths!!
        // The old path is kept so the wait can end once the save replaces it with the cropped
        // file.
        val first = images[0]
        view.findViewById<View>(R.id.btnSaveCrop)!!.performClick()
        RecordingPrintManager.idleUntil { images[0] != first }
        return slide
    }

    @Test
    fun cropWritesASmallerImageThatReplacesThePage() {
        cropFirstPage()
        val images = CapturedImages.getOrCreateInstance().imagePaths!!
        // The crop replaces a page rather than adding one, so there are still two pages.
        assertEquals(2, images.size)
        val cropped = BitmapFactory.decodeFile(images[0])
        // Narrower than the 60 px capture, while the full height of 80 is kept.
        assertTrue(cropped.width < 60)
        assertEquals(80, cropped.height)
        // The second page is left as captured.
        assertEquals(60, BitmapFactory.decodeFile(images[1]).width)
    }

    /** The device's media store as Android 9 keeps it, which takes a file's path (Robolectric's refuses it). */
    private class LegacyMediaStore : ContentProvider() {
        /**
         * The values of each insert, in call order; the test reads the single one.
         */
        val inserted = mutableListOf<ContentValues>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri =
            ContentUris.withAppendedId(uri, inserted.apply { add(values!!) }.size.toLong())
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun saveAfterACropPutsAJpegInMediaStore() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Registered under the media authority, so the resolver's inserts there reach this
        // provider and not Robolectric's own.
        val mediaStore = LegacyMediaStore().also { ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, it) }
        val slide = cropFirstPage()
        slide.requireView().findViewById<View>(R.id.save)!!.performClick()
        idle()
        val values = mediaStore.inserted.single()
        assertEquals("image/jpeg", values.getAsString(MediaStore.Images.Media.MIME_TYPE))
        // DATA holds the path of the file the app wrote, which is decoded here.
        val saved = BitmapFactory.decodeFile(values.getAsString(MediaStore.MediaColumns.DATA))
        val page = BitmapFactory.decodeFile(CapturedImages.getOrCreateInstance().imagePaths!![0])
        // The saved image has the cropped page's size, so it was the cropped file that was saved.
        assertEquals(page.width to page.height, saved.width to saved.height)
    }
}
