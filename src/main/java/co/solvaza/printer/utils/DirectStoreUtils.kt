/*
 * Opens one of several store screens and passes the same seven launch arguments unchanged to each.
 * start picks the screen from the remote dsVersion value, while startDsOnBoarding and startStore
 * each always open one fixed screen. Callers only have to give the context, the two flags and the
 * condition string, because the map defaults to empty, isNewTask to false and fromScreen to null.
 */
package co.solvaza.printer.utils

import android.content.Context
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.features.directstoreatlaunch.DSAtLaunchActivity
import co.solvaza.printer.features.directstoreatlaunch.v5.v5_2.DsAtLaunchV52Activity
import co.solvaza.printer.features.directstoreatlaunch.v5.v5_3.DsAtLaunchV53Activity
import co.solvaza.printer.features.directstoreonboarding.v1.DSOnBoardingActivityV1
import co.solvaza.printer.features.directstoreonboarding.v4.DSOnBoardingActivityV4
import co.solvaza.printer.features.store.StoreActivity
import unnamed.RemoteConfigKeys

object DirectStoreUtils {
    fun start(
        context: Context?,
        isAtLaunch: Boolean,
        isAutoShow: Boolean,
        dsCondition: String,
        extraInfo: HashMap<String, String> = hashMapOf(),
        isNewTask: Boolean? = false,
        fromScreen: ScreenType? = null,
    ) {
        // The remote value is expected as a Long; anything else falls back to version 1
        when (((RemoteConfigKeys.instance.dsVersion.second as? Long) ?: 1L).toInt()) {
            // Version 1 opens the V4 onboarding screen rather than a launch screen, and a null or
            // non-Long remote value also lands here through the fallback above.
            1 -> {
                DSOnBoardingActivityV4.launch(
                    context,
                    isAtLaunch,
                    isAutoShow,
                    dsCondition,
                    extraInfo,
                    isNewTask,
                    fromScreen,
                )
            }

            // For example, a remote value of 2L opens the V5.2 launch screen.
            2 -> {
                DsAtLaunchV52Activity.launch(
                    context,
                    isAtLaunch,
                    isAutoShow,
                    dsCondition,
                    extraInfo,
                    isNewTask,
                    fromScreen,
                )
            }



            // 3 opens the V5.3 screen, whose entry point is start rather than launch.
            3 -> {
                DsAtLaunchV53Activity.start(
                    context,
                    isAtLaunch,
                    isAutoShow,
                    dsCondition,
                    extraInfo,
                    isNewTask,
                    fromScreen,
                )
            }

            // 5 and every unlisted value, such as 4 or 0, open the same DSAtLaunchActivity, so the
            // else branch below matches this one.
            5 -> {
                DSAtLaunchActivity.start(
                    context,
                    isAtLaunch,
                    isAutoShow,
                    dsCondition,
                    extraInfo,
                    isNewTask,
                    fromScreen,
                )
            }

            else -> {
                DSAtLaunchActivity.start(
                    context,
                    isAtLaunch,
                    isAutoShow,
                    dsCondition,
                    extraInfo,
                    isNewTask,
                    fromScreen,
                )
            }
        }
    }

    /**
     * Ignores the remote version and always opens the V1 onboarding screen with the caller's
     * arguments.
     */
    fun startDsOnBoarding(
        context: Context?,
        isAtLaunch: Boolean,
        isAutoShow: Boolean,
        dsCondition: String,
        extraInfo: HashMap<String, String> = hashMapOf(),
        isNewTask: Boolean? = false,
        fromScreen: ScreenType? = null,
    ) {
        DSOnBoardingActivityV1.start(
            context,
            isAtLaunch,
            isAutoShow,
            dsCondition,
            extraInfo,
            isNewTask,
            fromScreen,
        )
    }

    /**
     * Opens StoreActivity directly and takes the same argument list as the other entry points.
     */
    fun startStore(
        context: Context?,
        isAtLaunch: Boolean,
        isAutoShow: Boolean,
        dsCondition: String,
        extraInfo: HashMap<String, String> = hashMapOf(),
        isNewTask: Boolean? = false,
        fromScreen: ScreenType? = null,
    ) {
        StoreActivity.start(
            context,
            isAtLaunch,
            isAutoShow,
            dsCondition,
            extraInfo,
            isNewTask,
            fromScreen,
        )
    }
}
