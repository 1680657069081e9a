/*
 * Lets the user pick a print plugin for a printer being added, opens that plugin's store page, and
 * checks on return whether the plugin's package is now installed. setAddingPrinter must run first,
 * because it fills the adapter and remembers the printer. Tapping an adapter item logs the choice,
 * opens the store and records the package name. onActivityResult then looks up that package and,
 * if it is found, inserts the remembered printer through the view model. The view model's LiveData
 * result is then turned into a screen event on the bus.
 */
package co.solvaza.printer.features.addplugin

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.base_lib.model.Printer
import co.solvaza.printer.base_lib.model.PrinterPlugin
import co.solvaza.printer.databinding.FragmentAddPluginBinding
import org.koin.android.ext.android.inject
import unnamed.GalleryCategoryEventFactory
import unnamed.PrinterEvent
import unnamed.PrinterEvent.ErrorSnackBar
import unnamed.PrinterPluginManager
import unnamed.ScreenEvent
import unnamed.ToastUtils

class AddPluginFragment :
    BaseFragment<FragmentAddPluginBinding>(FragmentAddPluginBinding::class.java) {

    companion object {
        /**
         * Request code that tags the store launch, so onActivityResult handles only that result.
         */
        const val GG_PLAY_REQUEST_CODE = 696
    }

    private var addingPrinter: Printer? = null
    /**
     * Package of the last tapped plugin. It stays empty until an item is tapped, and it is saved
     * with instance state so the installed check still has it after recreation.
     */
    private var selectedPluginPackageName = ""
    private val SELECTED_PLUGIN_PACKAGE_NAME = "SELECTED_PLUGIN_PACKAGE_NAME"

    override val viewModel: AddPluginViewModel by inject()

    private val pluginManager: PrinterPluginManager by inject()

    private val pluginAdapter: AddPluginAdapter by lazy {
        AddPluginAdapter {
            viewModel.logPrintServiceSelectedEvent(it.vendor)
            launchGooglePlay(it.playStoreUrl)
            // This is assigned after the launch call returns, which is fine because
            // onActivityResult only runs later and still sees the value.
            selectedPluginPackageName = it.packageName
        }
    }

    private fun handleBehaviorSuccess(event: PrinterEvent) {
        when (event) {
            is GalleryCategoryEventFactory -> {
                // A successful insert posts an ADD_PLUG_IN screen event for listeners on the bus.
                RxBus.post(ScreenEvent(ScreenType.ADD_PLUG_IN))
            }
            is ErrorSnackBar -> {
                ToastUtils.show(getString(event.messageRes))
            }
            else -> {}
        }
    }

    private fun launchGooglePlay(playStoreUrl: String) {
        try {
            val intent = playStoreUrl.split("=")
            if (intent.size > 1) {
                startActivityForResult(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + intent[1])
                    ),
                    GG_PLAY_REQUEST_CODE,
                )
            }
        } catch (e: ActivityNotFoundException) {
            startActivityForResult(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(playStoreUrl)
                ),
                GG_PLAY_REQUEST_CODE,
            )
        }
    }

    private fun showMissingPluginDialog() {
        val missingPluginDialog = MissingPluginDialog()
        missingPluginDialog.show(childFragmentManager, "missingPlugin")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GG_PLAY_REQUEST_CODE) {
            var isAppInstalled = true
            try {
                // Throws NameNotFoundException when the package is absent, which selects the
                // failure branch; the returned info itself is not used.
                context?.packageManager?.getPackageInfo(selectedPluginPackageName, 1)
                ToastUtils.show("App Installed")
                // The printer is inserted only if setAddingPrinter was called before the store
                // launch.
                addingPrinter?.let {
                    viewModel.insertPrinter(it)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                ToastUtils.show("App doesn't installed")
                showMissingPluginDialog()
                isAppInstalled = false
            }
            // Logs "success" or "fail" on every return from the store, after either branch has
            // run.
            viewModel.logPrintServiceSelectedBackEvent(
                if (isAppInstalled) "success" else "fail",
            )

            // Called on every store return, whether or not the package was found.
            pluginManager.updateAllStatus()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(SELECTED_PLUGIN_PACKAGE_NAME, selectedPluginPackageName)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A null bundle or a missing key yields an empty string rather than null.
        selectedPluginPackageName = savedInstanceState?.getString(SELECTED_PLUGIN_PACKAGE_NAME).orEmpty()
    }

    fun setAddingPrinter(printer: Printer) {
        val plugins = mutableListOf<PrinterPlugin>()
        // The plugin under this key is offered for every printer whenever the manager has it.
        pluginManager.plugins["org.mopria.printplugin"]?.let {
            plugins.add(it)
        }

        when {
            // Branches are checked in order, and each test is a case-insensitive substring match.
            // Only the first keyword found adds a plugin, so a name containing two keywords gets
            // just the earlier branch's plugin, and a null name matches none.
            printer.name?.contains("HP", ignoreCase = true) ?: false -> {
                pluginManager.plugins["com.hp.android.printservice"]?.let {
                    plugins.add(it)
                }
            }
            printer.name?.contains("Canon", ignoreCase = true) ?: false -> {
                pluginManager.plugins["jp.co.canon.android.printservice.plugin"]?.let {
                    plugins.add(it)
                }
            }
            printer.name?.contains("Brother", ignoreCase = true) ?: false -> {
                pluginManager.plugins["com.brother.printservice"]?.let {
                    plugins.add(it)
                }
            }
            printer.name?.contains("Samsung", ignoreCase = true) ?: false -> {
                pluginManager.plugins["com.sec.app.samsungprintservice"]?.let {
                    plugins.add(it)
                }
            }
            printer.name?.contains("Epson", ignoreCase = true) ?: false -> {
                pluginManager.plugins["com.epson.mobilephone.android.epsonprintserviceplugin"]?.let {
                    plugins.add(it)
                }
            }
            printer.name?.contains("Fx", ignoreCase = true) ?: false -> {
                pluginManager.plugins["jp.co.fujixerox.prt.PrintUtil.PCL"]?.let {
                    plugins.add(it)
                }
            }
        }

        // Keys missing from pluginManager.plugins are skipped, so the list may hold zero, one or
        // two entries.
        pluginAdapter.updatePlugin(plugins)
        // The missing-plugin dialog is shown on every call, whatever the list holds.
        showMissingPluginDialog()
        // Kept for onActivityResult, which inserts this printer once the chosen plugin is found
        // installed.
        addingPrinter = printer
    }

    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding?.rvPlugin?.apply {
            adapter = pluginAdapter
            itemAnimator = DefaultItemAnimator()
        }

        // Observed with the view lifecycle owner, so results stop arriving after the view is
        // destroyed.
        viewModel.insertPrinter.observe(viewLifecycleOwner) { handleBehaviorSuccess(it) }
    }

    /**
     * This overload is separate from the Bundle one: it shows the step view for a first search and
     * hides it otherwise.
     */
    fun setupView(isFirstSearching: Boolean = true) {
        viewbinding?.viewStep?.visibility = if (isFirstSearching) View.VISIBLE else View.GONE
    }
}
