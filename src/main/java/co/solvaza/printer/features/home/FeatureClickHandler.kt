/*
 * Turns a tap on a home-screen feature into that feature's action, usually gated behind an
 * interstitial ad. Each branch reads the owning HomeFragment's billingClientManager, adsManager
 * and viewModel, so these must be ready before the handler is invoked. Document, photo and
 * calendar taps skip the ad for lifetime buyers. Otherwise they run the action from the ad's close
 * callback, or at once when showAd returns false. The other features hand their action to
 * showInterstitialThenRun as a block. Analytics logs and the view model's featureEvent are written
 * alongside these calls.
 */
package co.solvaza.printer.features.home

import co.solvaza.library.managers.RxBus
import co.solvaza.printer.base_lib.localevent.InterAdsEvent
import co.solvaza.printer.base_lib.localevent.PrintFeatureType
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.base_lib.management.FeatureName
import co.solvaza.printer.base_lib.management.PrintButton
import co.solvaza.printer.base_lib.model.PrinterFeature
import co.solvaza.printer.features.driveprinter.DrivePrinterActivity
import unnamed.AdCloseListener
import unnamed.EventBus
import co.solvaza.printer.base_lib.localevent.OpenGuide
import co.solvaza.printer.base_lib.localevent.OpenPrintableEvent
import unnamed.PrintEmailEvent
import unnamed.PrintWebpageEvent
import unnamed.ScanTabEvent
import unnamed.TemplateEvent
import unnamed.showInterstitialThenRun

// Handles clicks on the home screen feature items
class FeatureClickHandler(
    private val fragment: HomeFragment,
) : Function1<PrinterFeature, Unit> {
    /**
     * Only feature.featureType is read. It picks the branch and is handed back unchanged to
     * pickContent.
     */
    override fun invoke(feature: PrinterFeature) {
        // Feature types without a branch fall to the empty else and do nothing.
        when (feature.featureType) {
            PrintFeatureType.PRINT_DOC -> {
                // The ad and the picker are skipped when the fragment has no activity. The log
                // calls and featureEvent below still run, because they sit outside this let.
                fragment.activity?.let {
                    // Lifetime users go straight to pickContent, with no ad call at all.
                    if (fragment.billingClientManager.isLifetime()) {
                        fragment.pickContent(feature.featureType)
                    } else {
                        // showAd receives the activity, the enum's nameEvent string and a
                        // listener. Its Boolean result decides where pickContent is called next.
                        val isShowAd =
                            fragment.adsManager.showAd(
                                it,
                                InterAdsEvent.HOME_PRINT_DOC_BUTTON.nameEvent,
                                false,
                                object : AdCloseListener {
                                    // Runs from the listener, so here pickContent waits until the
                                    // ad is closed.
                                    override fun onClosed() {
                                        fragment.pickContent(feature.featureType)
                                    }
                                },
                            )
                        // No ad was shown, continue right away
                        when (isShowAd) {
                            // Only false runs pickContent here. Any other result leaves it to the
                            // onClosed listener.
                            false -> {
                                fragment.pickContent(feature.featureType)
                            }

                            else -> {}
                        }
                    }
                }
                // These run on the tap itself, before any ad has closed. They reflect the tap
                // rather than a completed pick.
                fragment.viewModel.logPrintDocEvent()
                fragment.viewModel.logHomeScreenFeatureEvent(FeatureName.PRINT_DOC)
                fragment.viewModel.featureEvent = PrintButton.PRINT_DOCUMENT
            }

            // This branch has no lifetime check of its own. processPrintWebpageFeature is handed
            // over as the block for the helper to run.
            PrintFeatureType.PRINT_WEBPAGE -> {
                fragment.showInterstitialThenRun(
                    fragment.adsManager,
                    InterAdsEvent.HOME_PRINT_WEBPAGE_BUTTON,
                    false,
                ) {
                    fragment.processPrintWebpageFeature()
                }

                // Posted right after the helper call and outside the block, so it is sent whether
                // or not the block has run yet.
                EventBus.post(PrintWebpageEvent())
            }

            PrintFeatureType.PRINT_EMAIL -> {
                fragment.showInterstitialThenRun(
                    fragment.adsManager,
                    InterAdsEvent.HOME_PRINT_EMAIL_BUTTON,
                    false,
                ) {
                    fragment.processPrintEmailFeature()
                }

                // As in the webpage branch, this event goes out on the tap, independent of the ad.
                EventBus.post(PrintEmailEvent())
            }

            PrintFeatureType.PRINT_DRIVE -> {
                // Logged before the ad helper is called, while featureEvent is set after it. Both
                // happen on the tap.
                fragment.viewModel.logHomeScreenFeatureEvent(FeatureName.PRINT_DRIVE)
                fragment.showInterstitialThenRun(
                    fragment.adsManager,
                    InterAdsEvent.HOME_PRINT_CLOUD_BUTTON,
                    false,
                ) {
                    // Uses the fragment's activity as it is when the block runs, not when the tap
                    // happened.
                    DrivePrinterActivity.start(fragment.activity)
                }
                fragment.viewModel.featureEvent = PrintButton.PRINT_DRIVE
            }

            // Follows the same lifetime, ad and no-ad pattern as PRINT_DOC. The action posts an
            // OpenPrintableEvent on RxBus instead of picking content.
            PrintFeatureType.CALENDAR -> {
                fragment.activity?.let {
                    if (fragment.billingClientManager.isLifetime()) {
                        // The same event is built again in onClosed and in the no-ad case. A
                        // change to its fields must be made in all three places.
                        RxBus.post(
                            OpenPrintableEvent(
                                printableName = "2023 Calendars",
                                categoryName = "",
                                fromScreen = ScreenType.HOME,
                            ),
                        )
                    } else {
                        // This branch passes a literal event name rather than an InterAdsEvent
                        // nameEvent.
                        val isShowAd =
                            fragment.adsManager.showAd(
                                it,
                                "home_calendar_button_click",
                                false,
                                object : AdCloseListener {
                                    override fun onClosed() {
                                        RxBus.post(
                                            OpenPrintableEvent(
                                                printableName = "2023 Calendars",
                                                categoryName = "",
                                                fromScreen = ScreenType.HOME,
                                            ),
                                        )
                                    }
                                },
                            )

                        // A false result posts the event here; any other result leaves it to
                        // onClosed.
                        when (isShowAd) {
                            false -> {
                                RxBus.post(
                                    OpenPrintableEvent(
                                        printableName = "2023 Calendars",
                                        categoryName = "",
                                        fromScreen = ScreenType.HOME,
                                    ),
                                )
                            }

                            else -> {}
                        }
                    }
                }
                // Runs on the tap, whatever the lifetime status and whether or not an ad is shown.
                fragment.viewModel.logHomeScreenFeatureEvent(FeatureName.CALENDAR)
                fragment.viewModel.featureEvent = PrintButton.CALENDAR
            }

            // Mirrors PRINT_DOC, using the photo ad event and the photo log calls.
            PrintFeatureType.PRINT_IMAGE -> {
                fragment.activity?.let {
                    if (fragment.billingClientManager.isLifetime()) {
                        fragment.pickContent(feature.featureType)
                    } else {
                        val isShowAd =
                            fragment.adsManager.showAd(
                                it,
                                InterAdsEvent.HOME_PRINT_PHOTO_BUTTON.nameEvent,
                                false,
                                object : AdCloseListener {
                                    override fun onClosed() {
                                        fragment.pickContent(feature.featureType)
                                    }
                                },
                            )

                        when (isShowAd) {
                            false -> {
                                fragment.pickContent(feature.featureType)
                            }

                            else -> {}
                        }
                    }
                }
                // Pairs with logPrintDocEvent in the document branch.
                fragment.viewModel.logPrintPhotoEvent()
                fragment.viewModel.logHomeScreenFeatureEvent(FeatureName.PRINT_PHOTO)
                fragment.viewModel.featureEvent = PrintButton.PRINT_PHOTO
            }

            // Here featureEvent is set inside the block. Unlike in the document and photo
            // branches, it changes only when the block runs.
            PrintFeatureType.PRINTABLE -> {
                fragment.showInterstitialThenRun(
                    fragment.adsManager,
                    InterAdsEvent.HOME_GALLERY_BUTTON,
                    false,
                ) {
                    fragment.activity?.let {
                        // Posted only if the fragment still has an activity when the block
                        // executes.
                        RxBus.post(TemplateEvent(true))
                    }
                    fragment.viewModel.featureEvent = PrintButton.GALLERY
                }
                // Both log calls stay outside the block, so they run on the tap.
                fragment.viewModel.logGalleryPrintButtonEvent()
                fragment.viewModel.logHomeScreenFeatureEvent(FeatureName.GALLERY)
            }

            PrintFeatureType.CAM_SCAN -> {
                // Logged on the tap, before the ad helper is called.
                fragment.viewModel.logHomeScreenFeatureEvent(FeatureName.CAM_SCAN)
                fragment.showInterstitialThenRun(
                    fragment.adsManager,
                    InterAdsEvent.HOME_SCAN_BUTTON,
                    false,
                ) {
                    fragment.activity?.let {
                        // ScanTabEvent is posted as an object, not as a new instance.
                        RxBus.post(ScanTabEvent)
                    }
                    // Set even when the activity was gone and no event was posted.
                    fragment.viewModel.featureEvent = PrintButton.CAMERA_SCAN
                }
            }

            PrintFeatureType.GUIDE -> {
                // This branch sets no featureEvent. It only logs and posts OpenGuide from the
                // block.
                fragment.viewModel.logHomeScreenFeatureEvent(FeatureName.SETUP_GUIDE)
                fragment.showInterstitialThenRun(
                    fragment.adsManager,
                    InterAdsEvent.HOME_HELP_CENTER_BUTTON,
                    false,
                ) {
                    // fromScreen records HOME as the screen the guide was opened from.
                    RxBus.post(OpenGuide(fromScreen = ScreenType.HOME))
                }
            }

            else -> {}
        }
    }
}
