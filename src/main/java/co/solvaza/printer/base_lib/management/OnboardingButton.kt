/*
 * Four onboarding controls. NEXT_1 and NEXT_2 tell the two next buttons apart.
 */
package co.solvaza.printer.base_lib.management

enum class OnboardingButton {
    GET_STARTED,
    NEXT_1,
    NEXT_2,
    START;
}
