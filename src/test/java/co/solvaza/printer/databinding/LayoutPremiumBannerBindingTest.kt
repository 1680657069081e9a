/*
 * Inflates the premium banner's data binding and checks that its generated field holds the view
 * found by id. It also checks that setting the Japan flag, once the pending rebind has run on the
 * main looper, hides the premium label and sets the unlock text.
 */
package co.solvaza.printer.databinding

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import co.solvaza.printer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutPremiumBannerBindingTest {

    @Test
    fun findsItsViewsAndShowsTheVariableAfterTheRebind() {
        val app = RuntimeEnvironment.getApplication()
        // Through DataBindingUtil and the app's DataBinderMapperImpl
        val binding = LayoutPremiumBannerBinding.inflate(LayoutInflater.from(app))
        // The same object, not an equal one: the field holds the view from the inflated tree.
        assertSame(binding.root.findViewById<View>(R.id.tv_start_plan), binding.tvStartPlan)

        binding.setIsJapan(true)
        // The new variable is applied on the next rebind, which is posted; idling runs it.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, binding.tvPremium.visibility)
        assertEquals(app.getString(R.string.premium_text), binding.tvUnlockAll.text.toString())
    }
}
