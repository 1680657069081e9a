/*
 * Returns a newly constructed SettingFragment on every invocation, acting as a factory function.
 */
package co.solvaza.printer.features.main

import co.solvaza.printer.features.setting.SettingFragment

internal object MainActivitySettingFragment : Function0<SettingFragment> {
    override fun invoke(): SettingFragment {
        return SettingFragment()
    }
}
