package unnamed

import androidx.annotation.DrawableRes

/** A row of the settings list. */
class SettingItem(@DrawableRes val iconResId: Int, val title: String)
