/*
 * Resolves NotificationManager2 through Koin using the held ComponentCallbacks whenever invoked,
 * forwarding the optional qualifier and parameters. Construction does no lookup; the lookup
 * happens in invoke, and Koin throws if no definition matches.
 */
package co.solvaza.printer.features.main

import android.content.ComponentCallbacks
import unnamed.NotificationManager2
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MainActivityInjectNotificationManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<NotificationManager2> {
    override fun invoke(): NotificationManager2 {
        return callbacks.getKoin().get(
            NotificationManager2::class,
            qualifier,
            parameters,
        )
    }
}
