package unnamed

import co.solvaza.printer.base_lib.model.HelpCenterGuide

/** Open a help-center topic; from the no-printer-found screen its close goes back home. */
data class HelpCenterGuideEvent(val guide: HelpCenterGuide, val fromNoPrinterFound: Boolean = false)
