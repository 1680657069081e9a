/*
 * Builds a fresh AddPluginFragment each time it is invoked, acting as a no-argument factory.
 */
package co.solvaza.printer.features.main

import co.solvaza.printer.features.addplugin.AddPluginFragment

internal object MainActivityAddPlugFragment : Function0<AddPluginFragment> {
    override fun invoke(): AddPluginFragment {
        return AddPluginFragment()
    }
}
