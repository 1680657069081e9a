package co.solvaza.printer.features.camscan

import android.Manifest
import android.graphics.Bitmap
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.R
import co.solvaza.printer.features.camscan.photoshow.PhotoShowFragment
import co.solvaza.printer.features.camscan.scan.CamScanFragment
import co.solvaza.printer.features.main.MainActivity
import co.solvaza.printer.utils.PdfWriter
import co.solvaza.printer.utils.RecordingPrintManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.CapturedImages
import unnamed.KeyValueStore
import unnamed.ScanTabEvent
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingPrintManager::class, PdfWriter::class])
class CamScanPrintTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: ActivityController<MainActivity>

    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @After
    fun stop() {
        if (::main.isInitialized) main.pause().stop().destroy()
        System.clearProperty("camera.image")
        stopKoin()
    }

    @Test
    fun twoCapturesShowOnPhotoShowAndPrintAsOneDocumentOfTwoPages() {
        val image = File(app.cacheDir, "page.jpg")
        image.outputStream().use { Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        System.setProperty("camera.image", image.path)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        RecordingPrintManager.jobs.clear()
        CapturedImages.getOrCreateInstance().imagePaths?.clear()
        GlobalContext.get().get<KeyValueStore>().putBoolean("PREF_EXIST_PRINTER", true)
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()

        RxBus.post(ScanTabEvent)
        idle()
        val fragments = main.get().supportFragmentManager.fragments
        val scan = fragments.filterIsInstance<CamScanFragment>().single()
        val controls = scan.getCameraUiContainerBinding()!!
        repeat(2) {
            controls.rpShut.performClick()
            RecordingPrintManager.idleUntil { controls.badge.text == "${it + 1}" }
            idle(400)
        }
        assertEquals("2", controls.badge.text.toString())
        controls.tick.performClick()
        idle()

        val photoShow = fragments.filterIsInstance<PhotoShowFragment>().single()
        assertEquals(false, photoShow.isHidden)
        assertEquals(2, photoShow.requireView().findViewById<RecyclerView>(R.id.rvPhoto)!!.adapter!!.itemCount)
        photoShow.requireView().findViewById<TextView>(R.id.tvSelectAll)!!.performClick()
        idle()
        photoShow.requireView().findViewById<TextView>(R.id.btnPrint)!!.performClick()
        RecordingPrintManager.idleUntil { RecordingPrintManager.jobs.isNotEmpty() }
        assertEquals(2, RecordingPrintManager.pages(RecordingPrintManager.jobs.single()))
    }
}
