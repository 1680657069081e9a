package co.solvaza.printer.base_lib.management

import co.solvaza.library.managers.EventInfo
import java.util.Locale

/**
 * The enum name is lowercased with the device locale, so the logged value can vary by locale.
 */
class SettingScreenEvent(settingAction: SettingType) :
    EventInfo("setting_screen", mapOf("setting_action" to settingAction.name.lowercase(Locale.getDefault())))
