/*
 * Event wrapping one non-null SetupGuide value, compared by that guide.
 */
package co.solvaza.printer.base_lib.localevent

import co.solvaza.printer.base_lib.model.SetupGuide

data class OpenGuideDetail(val guide: SetupGuide)
