/*
 * Sends a clicked printer feature to the matching fragment action, chosen by the feature's type.
 */
package co.solvaza.printer.feature2.home

import co.solvaza.printer.base_lib.localevent.PrintFeatureType
import co.solvaza.printer.base_lib.model.PrinterFeature
import unnamed.gq1

// Standalone single-argument callback implementation
class FeatureClickHandler(private val fragment: HomeFragment2) : gq1 {
    override fun invoke(p1: Any?) {
        // A null or non-PrinterFeature argument throws here, before any routing takes place.
        val feature = p1 as PrinterFeature
        with(fragment) {
            // Only the document and image print types pass the feature itself along. The other
            // listed types call handlers that take no argument, and any type not listed falls to
            // the empty branch and does nothing.
            when (feature.featureType) {
                PrintFeatureType.GUIDE -> onGuideFeatureClicked()
                PrintFeatureType.CAM_SCAN -> onCamScanFeatureClicked()
                PrintFeatureType.PRINT_DOC -> onPrintDocFeatureClicked(feature)
                PrintFeatureType.PRINT_IMAGE -> onPrintImageFeatureClicked(feature)
                PrintFeatureType.PRINTABLE -> onPrintableFeatureClicked()
                PrintFeatureType.CALENDAR -> onCalendarFeatureClicked()
                PrintFeatureType.PRINT_DRIVE -> onPrintDriveFeatureClicked()
                PrintFeatureType.PRINT_WEBPAGE -> onPrintWebPageFeatureClicked()
                PrintFeatureType.PRINT_EMAIL -> onEmailFeatureClicked()
                PrintFeatureType.PRINT_SHARE -> onPrintShareFeatureClicked()
                else -> {}
            }
        }
    }
}
