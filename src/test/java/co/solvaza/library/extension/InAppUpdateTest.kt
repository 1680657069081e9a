/*
 * Uses the Play Core fake update manager to check two things. The immediate flow must open only
 * when an update is offered. The flexible flow must show its confirmation when only a flexible
 * update is allowed.
 */
package co.solvaza.library.extension

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InAppUpdateTest {

    /**
     * JUnit creates a new instance for each test, so each test gets a freshly built activity and a
     * fake manager with no update state.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val updateManager = FakeAppUpdateManager(activity)

    @Test
    fun immediateUpdateStartsTheFlowWhenAnUpdateIsAvailable() {
        updateManager.setUpdateAvailable(2)

        InAppUpdate.setImmediateUpdateV2(updateManager, activity)
        // Runs whatever the update check queued on the main looper, so the flow's visibility is
        // settled before the assertion.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(updateManager.isImmediateFlowVisible)
    }

    @Test
    fun immediateUpdateStartsNothingWithoutAnUpdate() {
        updateManager.setUpdateNotAvailable()

        InAppUpdate.setImmediateUpdateV2(updateManager, activity)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(updateManager.isImmediateFlowVisible)
    }

    @Test
    fun flexibleUpdateStartsTheFlowWhenOnlyAFlexibleUpdateIsAllowed() {
        updateManager.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)

        InAppUpdate.setFlexibleUpdateV2(updateManager, activity)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(updateManager.isConfirmationDialogVisible)
    }
}
