/*
 * A Service base that refuses binding, takes an RxBus id lazily on first read, and unregisters
 * itself from RxBus when it is destroyed.
 */
package co.solvaza.library.views.base

import android.app.Service
import android.content.Intent
import android.os.IBinder
import co.solvaza.library.managers.RxBus
import unnamed.ViewIdentifiable

open class CommonBaseService : Service(), ViewIdentifiable {
    /**
     * The id is fetched once, so later reads return the same value.
     */
    private val uuid: Lazy<Int> = lazy { RxBus.getNewUUID() }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    fun getUuid(): Int {
        return uuid.value
    }

    override val viewUUID: Int
        get() = getUuid()


    override fun onDestroy() {
        super.onDestroy()
        RxBus.unRegister(this)
    }
}
