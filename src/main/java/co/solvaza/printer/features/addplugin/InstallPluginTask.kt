package co.solvaza.printer.features.addplugin

import co.solvaza.library.managers.RxBus
import co.solvaza.printer.base_lib.localevent.ScreenType
import unnamed.ScreenEvent
import java.util.TimerTask

/**
 * Posts the install-plugin screen event when the timer fires.
 */
class InstallPluginTask : TimerTask() {
    override fun run() {
        RxBus.post(ScreenEvent(ScreenType.INSTALL_PLUG_IN))
    }
}
