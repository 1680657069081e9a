/*
 * Four onboarding pages, declared in order from WELCOME through HELP_CENTER.
 */
package co.solvaza.printer.base_lib.management

enum class OnboardingScreen {
    WELCOME,
    PRINT_DOC_AND_GALLERY,
    SCAN_AND_PRINT,
    HELP_CENTER;
}
