/*
 * Lets the user choose and install a print-service plugin for a printer passed in as JSON
 * arguments, then saves that printer once the plugin is on the device. onCreate parses the
 * printer, and setAddingPrinter fills the adapter with plugins looked up in PluginManager. Tapping
 * a plugin opens its store page and remembers its package name. When the store activity returns,
 * onActivityResult checks that package and inserts the printer through the view model. The
 * observer registered in setupView then turns the insert result into a screen change or a toast.
 */
package co.solvaza.printer.feature2.addplugin

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.base_lib.model.Printer
import co.solvaza.printer.base_lib.model.PrinterPlugin
import co.solvaza.printer.databinding.FragmentAddPluginBinding
import co.solvaza.printer.features.addplugin.AddPluginAdapter
import co.solvaza.printer.features.addplugin.AddPluginViewModel
import co.solvaza.printer.features.addplugin.MissingPluginDialog
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import unnamed.Behavior
import unnamed.PluginManager
import unnamed.ScreenChangeEvent
import unnamed.SuccessBehavior
import unnamed.showToast

class AddPluginFragment2 : BaseFragment<FragmentAddPluginBinding>(FragmentAddPluginBinding::class.java) {

    override val viewModel: AddPluginViewModel by inject()

    private val pluginManager: PluginManager by inject()

    private var addingPrinter: Printer? = null

    /**
     * Read in onActivityResult to test whether the tapped plugin got installed, and carried across
     * recreation through the saved instance state.
     */
    private var selectedPluginPackageName = ""

    private val SELECTED_PLUGIN_PACKAGE_NAME = "SELECTED_PLUGIN_PACKAGE_NAME"

    /**
     * Created lazily because onCreate reaches it through setAddingPrinter before setupView
     * attaches it to the RecyclerView.
     */
    private val pluginAdapter: AddPluginAdapter by lazy {
        AddPluginAdapter { plugin ->
            viewModel.logPrintServiceSelectedEvent(plugin.vendor)
            launchGooglePlay(plugin.playStoreUrl)
            // Assigned right after the launch call; startActivityForResult returns at once, so the
            // value is set before onActivityResult can read it.
            selectedPluginPackageName = plugin.packageName
        }
    }

    /**
     * A SuccessBehavior posts an ADD_PLUG_IN screen change on RxBus, a Message shows its string
     * resource as a toast, and any other behavior is ignored.
     */
    private fun handleBehaviorSuccess(behavior: Behavior) {
        if (behavior is SuccessBehavior) {
            RxBus.post(ScreenChangeEvent(ScreenType.ADD_PLUG_IN))
        } else if (behavior is Behavior.Message) {
            getString(behavior.messageRes).showToast()
        }
    }

    private fun launchGooglePlay(pluginUrl: String) {
        try {
            val packageName = pluginUrl.split("=")
            if (packageName.size > 1) {
                startActivityForResult(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName[1])
                    ), GG_PLAY_REQUEST_CODE
                )
            }
        } catch (ex: ActivityNotFoundException) {
            startActivityForResult(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(pluginUrl)
                ), GG_PLAY_REQUEST_CODE
            )
        }
    }

    private fun setAddingPrinter(printer: Printer) {

        // The list the adapter will show; the plugin under the fixed default key goes first when
        // PluginManager has it.
        val selectedPrinter = mutableListOf<PrinterPlugin>()
        val defaultPlugin =
            pluginManager.plugins["org.mopria.printplugin"] as PrinterPlugin?
        defaultPlugin?.let { selectedPrinter.add(it) }

        when {
            printer.name?.contains("HP", true) == true -> {
                val hpPlugin =
                    pluginManager.plugins["com.hp.android.printservice"] as PrinterPlugin?
                hpPlugin?.let { selectedPrinter.add(it) }
            }
            printer.name?.contains("Canon", true) == true -> {
                val canonPlugin =
                    pluginManager.plugins["jp.co.canon.android.printservice.plugin"] as PrinterPlugin?
                canonPlugin?.let { selectedPrinter.add(it) }
            }
            printer.name?.contains("Brother", true) == true -> {
                val brotherPlugin =
                    pluginManager.plugins["com.brother.printservice"] as PrinterPlugin?
                brotherPlugin?.let { selectedPrinter.add(it) }
            }
            printer.name?.contains("Samsung", true) == true -> {
                val samsungPlugin =
                    pluginManager.plugins["com.sec.app.samsungprintservice"] as PrinterPlugin?
                samsungPlugin?.let { selectedPrinter.add(it) }
            }
            printer.name?.contains("Epson", true) == true -> {
                val epsonPlugin =
                    pluginManager.plugins["com.epson.mobilephone.android.epsonprintserviceplugin"] as PrinterPlugin?
                epsonPlugin?.let { selectedPrinter.add(it) }
            }
            printer.name?.contains("Fx", true) == true -> {
                val fxPlugin =
                    pluginManager.plugins["jp.co.fujixerox.prt.PrintUtil.PCL"] as PrinterPlugin?
                fxPlugin?.let { selectedPrinter.add(it) }
            }
        }

        pluginAdapter.updatePlugin(selectedPrinter)

        showMissingPluginDialog()
        // Kept so onActivityResult can insert this printer after the store returns.
        addingPrinter = printer
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == GG_PLAY_REQUEST_CODE) {
            var isAppInstalled = false
            try {
                // When the package is absent, getPackageInfo throws NameNotFoundException, which
                // skips the insert and the flag and shows the dialog again.
                context?.packageManager?.getPackageInfo(selectedPluginPackageName, 1)
                "App Installed".showToast()
                addingPrinter?.let {
                    viewModel.insertPrinter(it)
                }
                isAppInstalled = true
            } catch (e: PackageManager.NameNotFoundException) {
                "App doesn't installed".showToast()
                showMissingPluginDialog()
            }
            // Logged as "success" or "fail", and the plugin manager is reset after every store
            // return, whichever way the check went.
            viewModel.logPrintServiceSelectedBackEvent(if (isAppInstalled) "success" else "fail")
            pluginManager.reset()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val printerData = it.getString("PRINTER_DATA")
            printerData?.let {
                try {
                    // Any exception from parsing or from setAddingPrinter is swallowed, leaving
                    // addingPrinter null so a later store return inserts nothing.
                    val printer = Gson().fromJson(it, Printer::class.java)
                    setAddingPrinter(printer)
                } catch (e: Exception) {
                    // Malformed printer data is ignored
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(SELECTED_PLUGIN_PACKAGE_NAME, selectedPluginPackageName)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Falls back to an empty name when there is no saved state.
        selectedPluginPackageName = savedInstanceState?.getString(SELECTED_PLUGIN_PACKAGE_NAME) ?: ""
    }

    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding?.rvPlugin?.apply {
            adapter = pluginAdapter
            itemAnimator = DefaultItemAnimator()
        }

        viewModel.insertPrinter.observe(viewLifecycleOwner) {
            // The observer is tied to the view lifecycle, so results only arrive while the view
            // exists; each emitted value is asserted non-null.
            handleBehaviorSuccess(it!!)
        }
    }

    /**
     * Only toggles the viewStep visibility, shown unless false is passed.
     */
    fun setupView(showMissingPlugin: Boolean = true) {
        viewbinding?.viewStep?.isVisible = showMissingPlugin
    }

    private fun showMissingPluginDialog() {
        MissingPluginDialog().show(childFragmentManager, "missingPlugin")
    }

    companion object {
        /**
         * Lets onActivityResult tell the store launches apart from other results.
         */
        const val GG_PLAY_REQUEST_CODE = 696
    }
}
