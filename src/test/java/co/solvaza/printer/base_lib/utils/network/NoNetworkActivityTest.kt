/*
 * Checks that a BaseActivity starts NoNetworkActivity once when the connection is lost, and that
 * the no-network screen finishes when the connection returns. connection() calls the callbacks
 * registered with the shadow ConnectivityManager directly and then drains the main looper, so work
 * they post has run before the checks.
 */
package co.solvaza.printer.base_lib.utils.network

import android.app.Application
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import co.solvaza.printer.base_lib.base.BaseActivity
import co.solvaza.printer.base_lib.databinding.ActivityNoNetworkBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoNetworkActivityTest {
    /** Any screen of the app: each one is a BaseActivity. */
    class Screen : BaseActivity<ActivityNoNetworkBinding>(ActivityNoNetworkBinding::class.java) {
        override fun setupView(bundle: Bundle?) {}
        override val viewModel = NoNetworkViewModel()
    }

    private val connectivity =
        RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!

    private fun connection(available: Boolean) {
        // Each callback gets the active network; the !! fails if the shadow has none.
        val network = connectivity.activeNetwork!!
        // toList copies the callbacks first, so a callback that registers or unregisters during
        // the loop does not disturb it.
        shadowOf(connectivity).networkCallbacks.toList().forEach {
            if (available) it.onAvailable(network) else it.onLost(network)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theNoNetworkScreenOpensOnceWhenTheConnectionIsLostAndClosesWhenItReturns() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup()
        connection(available = false)
        val opened = shadowOf(screen.get()).nextStartedActivity
        assertEquals(NoNetworkActivity::class.java.name, opened.component?.className)
        // A second loss while already offline must start nothing more.
        connection(available = false)
        assertNull(shadowOf(screen.get()).nextStartedActivity)

        // The base screen is paused and stopped, as it would be under the new screen.
        screen.pause().stop()
        val noNetwork = Robolectric.buildActivity(NoNetworkActivity::class.java, opened).setup()
        // Back is ignored while offline: the screen does not finish.
        noNetwork.get().onBackPressed()
        assertFalse(noNetwork.get().isFinishing)
        connection(available = true)
        // When the connection returns, the no-network screen finishes itself.
        assertTrue(noNetwork.get().isFinishing)
    }
}
