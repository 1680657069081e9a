/*
 * A ViewModel base that gathers Rx subscriptions into one container and holds a lazily drawn RxBus
 * id. When the ViewModel is cleared, it disposes those subscriptions and unregisters from RxBus.
 */
package co.solvaza.library.views.base

import android.app.Application
import androidx.lifecycle.ViewModel
import co.solvaza.library.R
import co.solvaza.library.managers.RxBus
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import unnamed.ViewIdentifiable

open class CommonBaseViewModel constructor(val app: Application) : ViewModel(), ViewIdentifiable {
    private var compositeDisposable: CompositeDisposable? = null

    private val uuid: Lazy<Int> = lazy { RxBus.getNewUUID() }

    private fun getUuid(): Int {
        return uuid.value
    }

    fun addDisposable(disposable: Disposable) {
        // A disposed CompositeDisposable would dispose anything added to it at once, so a new one
        // is made when the old one is missing or already disposed.
        if (compositeDisposable == null || compositeDisposable!!.isDisposed()) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable?.add(disposable)
    }

    override val viewUUID: Int
        get() = getUuid()


    /**
     * Reads the is_tablet boolean resource as resolved for the app's current configuration.
     */
    fun isTablet(): Boolean {
        return app.resources.getBoolean(R.bool.is_tablet)
    }

    override fun onCleared() {
        compositeDisposable?.dispose()
        RxBus.unRegister(this)
        super.onCleared()
    }
}
