package unnamed

import co.solvaza.printer.base_lib.management.OnboardingButton
import co.solvaza.printer.base_lib.management.OnboardingScreen
import java.util.Locale

/** An onboarding page's button tapped. */
class OnboardingLogEvent(screen: OnboardingScreen, button: OnboardingButton) : AnalyticsEvent(
    "onboarding",
    mapOf(
        "onboarding_screen" to screen.name.lowercase(Locale.ROOT),
        "onboarding_button" to button.name.lowercase(Locale.ROOT),
    )
)
