/*
 * Holds the fixed four-page onboarding content and reports page interactions. listItemOnBoarding
 * lists the pages in display order. Each page pairs a drawable and two strings with a screen and
 * button value used only for logging. logEvent takes one of these items and posts an
 * OnboardingLogEvent built from its screen and button to EventBus.
 */
package co.solvaza.printer.features.onboarding

import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.base_lib.management.OnboardingButton
import co.solvaza.printer.base_lib.management.OnboardingScreen
import unnamed.EventBus
import unnamed.OnboardingLogEvent

class OnboardingViewModel : BaseViewModel() {
    /**
     * List order becomes page order once handed to OnboardingAdapter.updateData. For example, the
     * second page shows on_boarding_2 and logs PRINT_DOC_AND_GALLERY with NEXT_1. The third item
     * names its arguments in a different order, which changes nothing because they are named.
     */
    val listItemOnBoarding = listOf(
        OnboardingAdapter.OnBoardingItem(
            idImage = R.drawable.on_boarding_1,
            idStringTitle = R.string.string_welcome_title_1,
            idStringDescr = R.string.string_welcome_content_1,
            logScreen = OnboardingScreen.WELCOME,
            logButton = OnboardingButton.GET_STARTED
        ),
        OnboardingAdapter.OnBoardingItem(
            idImage = R.drawable.on_boarding_2,
            idStringTitle = R.string.string_welcome_title_2,
            idStringDescr = R.string.string_welcome_content_2,
            logScreen = OnboardingScreen.PRINT_DOC_AND_GALLERY,
            logButton = OnboardingButton.NEXT_1
        ),
        OnboardingAdapter.OnBoardingItem(
            idImage = R.drawable.on_boarding_3,
            idStringDescr = R.string.string_welcome_content_3,
            idStringTitle = R.string.string_welcome_title_3,
            logScreen = OnboardingScreen.SCAN_AND_PRINT,
            logButton = OnboardingButton.NEXT_2
        ),
        OnboardingAdapter.OnBoardingItem(
            idImage = R.drawable.on_boarding_4,
            idStringTitle = R.string.string_welcome_title_4,
            idStringDescr = R.string.string_welcome_content_4,
            logScreen = OnboardingScreen.HELP_CENTER,
            logButton = OnboardingButton.START
        )
    )

    /**
     * Reads no state of the view model: the event carries whatever screen and button the given
     * item holds, so the caller decides which page is being reported.
     */
    fun logEvent(item: OnboardingAdapter.OnBoardingItem) {
        EventBus.post(
            OnboardingLogEvent(
                item.logScreen,
                item.logButton
            )
        )
    }
}
