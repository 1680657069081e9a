/*
 * Keeps the SKU used by the manage-subscription row and posts each setting action on EventBus as a
 * SettingScreenEvent.
 */
package co.solvaza.printer.features.setting

import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.base_lib.management.SettingType
import unnamed.EventBus
import co.solvaza.printer.base_lib.management.SettingScreenEvent

class SettingViewModel : BaseViewModel() {
    var sku: String? = null

    fun logSettingScreenEvent(settingAction: SettingType) {
        EventBus.post(SettingScreenEvent(settingAction))
    }
}
