/*
 * Each time it is invoked, posts a category-open event on RxBus, tagged with the home screen type.
 * It takes no input and keeps no state.
 */
package co.solvaza.printer.feature2.home

import co.solvaza.library.managers.RxBus
import co.solvaza.printer.base_lib.localevent.ScreenType
import unnamed.CategoryOpenEvent
import unnamed.eq1

// Standalone no-argument callback implementation
object CalendarClickCallback : eq1 {
    override fun invoke() {
        RxBus.post(
            CategoryOpenEvent(
                "2023 Calendars",
                "",
                ScreenType.HOME
            )
        )
    }
}
