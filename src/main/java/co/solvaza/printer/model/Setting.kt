/*
 * Describes one settings entry: a title string resource, an icon drawable resource and its
 * SettingType.
 */
package co.solvaza.printer.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.solvaza.printer.base_lib.localevent.SettingType

data class Setting(
    @StringRes val title: Int,
    @DrawableRes val resIcon: Int,
    val type: SettingType
)
