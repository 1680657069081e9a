/*
 * Decides, for the onboarding flow, whether to show a store screen or run the caller's ad action.
 * showDsOb checks the billing manager first, and for lifetime users it only invokes the optional
 * callback. Otherwise it asks the UI version manager which onboarding store version to use and
 * starts the matching screen in a new task, with onboarding as the source screen.
 */
package co.solvaza.printer.utils

import android.content.Context
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.features.directstoreonboarding.v1.DSOnBoardingActivityV1
import co.solvaza.printer.features.directstoreonboarding.v2.DSOnBoardingActivityV2
import co.solvaza.printer.features.directstoreonboarding.v3.DSOnBoardingActivityV3
import co.solvaza.printer.features.directstoreonboarding.v4.DSOnBoardingActivityV4

class DirectStoreUtilsV2(
    private val billingClientManager: BillingClientManager,
    private val uiVersionManager: UIVersionManager,
) {
    fun showDsOb(context: Context, ad: (() -> Unit)? = null) {
        // The version lookup sits in a lambda, so it runs only when the store is actually shown
        // and never for lifetime users.
        val showDS = {
            val version = uiVersionManager.getVersion(UIVersionManager.KeyUIVersion.DS_ONBOARDING)
            when(version) {
                // Each branch passes two false flags by position and ONBOARDING's name as the
                // condition, plus true for the screen's own new-task or clear-previous-activities
                // parameter.
                1 -> {
                    DSOnBoardingActivityV1.start(
                        context = context,
                        false,
                        false,
                        dsCondition = ScreenType.ONBOARDING.name,
                        isClearAllPreviousActivities = true,
                        screenType = ScreenType.ONBOARDING
                    )
                }
                2 -> {
                    DSOnBoardingActivityV2.start(
                        context = context,
                        false,
                        false,
                        dsCondition = ScreenType.ONBOARDING.name,
                        isStartNewTask = true,
                        fromScreen = ScreenType.ONBOARDING
                    )
                }
                3 -> {
                    DSOnBoardingActivityV3.launch(
                        context = context,
                        false,
                        false,
                        dsCondition = ScreenType.ONBOARDING.name,
                        addNewTask = true,
                        fromScreenType = ScreenType.ONBOARDING
                    )
                }
                4 -> {
                    DSOnBoardingActivityV4.launch(
                        context = context,
                        false,
                        false,
                        dsCondition = ScreenType.ONBOARDING.name,
                        isNewTask = true,
                        type = ScreenType.ONBOARDING
                    )
                }
                else -> {
                    // Any version outside 1 to 4, such as 0 or 5, falls back to the V1 screen, the
                    // same screen as version 1.
                    DSOnBoardingActivityV1.start(
                        context = context,
                        false,
                        false,
                        dsCondition = ScreenType.ONBOARDING.name,
                        isClearAllPreviousActivities = true,
                        screenType = ScreenType.ONBOARDING
                    )
                }
            }
        }

        // A lifetime user with a null ad callback sees nothing at all, because neither the
        // callback nor the store runs.
        if (billingClientManager.isLifetime()) ad?.invoke() else showDS()
    }

}
