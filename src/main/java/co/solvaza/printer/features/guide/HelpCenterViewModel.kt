/*
 * Turns a help-center tap into a HelpCenterEvent carrying its type and posts it on EventBus. It
 * holds no state.
 */
package co.solvaza.printer.features.guide

import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.base_lib.localevent.HelpCenterType
import unnamed.EventBus
import unnamed.HelpCenterEvent

class HelpCenterViewModel : BaseViewModel() {
    fun logHelpCenterEvent(action: HelpCenterType) {
        EventBus.post(HelpCenterEvent(action))
    }
}
