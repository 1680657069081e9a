/*
 * Base service whose onBind returns null, so clients cannot bind to it.
 */
package co.solvaza.printer.base_lib.base

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class BaseService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
