/*
 * Screen with no interaction of its own: during setup it marks the first opening through
 * HomeViewModel, starts MainActivity and finishes itself.
 */
package co.solvaza.printer.features.addplugin

import android.content.Intent
import android.os.Bundle
import co.solvaza.printer.base_lib.base.BaseActivity
import co.solvaza.printer.databinding.FragmentInstallPluginBinding
import co.solvaza.printer.features.home.HomeViewModel
import co.solvaza.printer.features.main.MainActivity
import org.koin.android.ext.android.inject

class InstallPluginActivity : BaseActivity<FragmentInstallPluginBinding>(FragmentInstallPluginBinding::class.java) {

    override val viewModel: HomeViewModel by inject()

    override fun setupView(savedInstanceState: Bundle?) {
        viewModel.markOpenedFirstTime()

        val mainIntent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP removes any activities above an existing MainActivity in the task instead of
        // stacking a new copy on top.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(mainIntent)
        // Finishing drops this activity from the back stack, so pressing back never returns here.
        finish()
    }
}
