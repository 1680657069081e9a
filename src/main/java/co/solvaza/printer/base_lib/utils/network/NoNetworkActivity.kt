/*
 * Shows a notice screen while the device is offline; Back does nothing, and the screen finishes
 * itself when a NetworkStateConnected event arrives on the RxBus publisher. A shared AtomicBoolean
 * stops start from launching a second copy while one is up: start sets it, onDestroy clears it.
 */
package co.solvaza.printer.base_lib.utils.network

import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.base_lib.base.BaseActivity
import co.solvaza.printer.base_lib.databinding.ActivityNoNetworkBinding
import co.solvaza.printer.base_lib.localevent.NetworkStateConnected
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.log

class NoNetworkActivity :
    BaseActivity<ActivityNoNetworkBinding>(ActivityNoNetworkBinding::class.java) {

    companion object {

        var isShow = AtomicBoolean(false)


        fun start(context: Context?) {
            if (!isShow.get() && context != null) {
                context.startActivity(
                    Intent(
                        context,
                        NoNetworkActivity::class.java
                    )
                )
            }
            isShow.set(true)
        }
    }

    /**
     * Left empty so Back does nothing; the screen leaves only through the network event.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the flag lets the next start call launch a fresh screen.
        isShow.set(false)
    }

    override fun setupView(savedInstanceState: Bundle?) {

        // Creates the disposable container for this viewUUID only once, so the subscription below
        // always has a container to join.
        if (RxBus.tracking[viewUUID] == null) {
            RxBus.tracking[viewUUID] = CompositeDisposable()
        }
        "Rxbus, New event listener: $viewUUID".log()
        // Any NetworkStateConnected finishes the screen, whatever its content.
        RxBus.tracking[viewUUID]?.add(
            RxBus.publisher.ofType(NetworkStateConnected::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { finish() }
        )
    }

    override val viewModel: NoNetworkViewModel by viewModel()
}
