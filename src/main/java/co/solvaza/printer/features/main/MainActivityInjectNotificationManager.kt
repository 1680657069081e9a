package co.solvaza.printer.features.main

import android.content.ComponentCallbacks
import unnamed.NotificationManager2
import unnamed.dw4
import unnamed.gx4

internal class MainActivityInjectNotificationManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: gx4?,
    private val parameters: Function0<*>?,
) : Function0<NotificationManager2> {
    /**
     * Nothing is cached here, so every call repeats the lookup for NotificationManager2. A null
     * qualifier or null parameters are passed on unchanged.
     */
    override fun invoke(): NotificationManager2 {
        return dw4.a(callbacks).h().j().g(
            NotificationManager2::class,
            qualifier,
            parameters,
        )
    }
}
