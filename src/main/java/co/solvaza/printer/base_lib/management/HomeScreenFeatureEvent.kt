/*
 * Builds a home_screen event whose feature name is the enum name lowercased in the root locale.
 */
package co.solvaza.printer.base_lib.management

import co.solvaza.library.managers.EventInfo
import java.util.Locale

class HomeScreenFeatureEvent(
    featureName: FeatureName
) : EventInfo(
    name = "home_screen",
    params = mapOf(
        "feature_name" to featureName.name.lowercase(Locale.ROOT),
    )
)
