package co.solvaza.printer.base_lib.management

import co.solvaza.library.managers.EventInfo
import java.util.Locale

/**
 * The enum name is lowercased with the root locale, so the logged value is the same on every device.
 */
class SettingScreenEvent(settingAction: SettingType) :
    EventInfo("setting_screen", mapOf("setting_action" to settingAction.name.lowercase(Locale.ROOT)))
