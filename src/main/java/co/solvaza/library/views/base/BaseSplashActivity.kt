/*
 * Splash screen that moves on to the subclass's destination once remote config is ready, or after
 * a timeout. If the preference says config is already loaded, it leaves at once. Otherwise it
 * starts a timer and subscribes to RemoteConfigEvent on RxBus, and whichever fires first wins. The
 * timer sets isWaitingTimeout so that a late event is ignored, and the event cancels the timer.
 * Both paths report the wait through waitingRemoteConfigResult.
 */
package co.solvaza.library.views.base

import android.content.Intent
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.managers.RxBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.EventBus
import unnamed.RemoteConfigEvent
import unnamed.WaitingResultEvent
import unnamed.logError
import unnamed.logMessage
import java.util.Timer
import java.util.TimerTask

abstract class BaseSplashActivity<T : ViewBinding>(clazz: Class<T>): CommonBaseActivity<T>(clazz) {
    abstract fun getDestinationIntent(): Intent
    /**
     * Timeout in milliseconds; the timeout path reports it in whole seconds, so 5000 becomes "5s
     * (failed)".
     */
    fun getWaitingTimeout(): Long = 5000

    private var isWaitingTimeout = false

    private var timmer: Timer? = null
    /**
     * Any earlier timer is cancelled first, so only one callback is ever pending. TimerTask runs
     * on a background thread, which is why the callback hops to the UI thread.
     */
    private fun initTimer(callback: () -> Unit, delay: Long) {
        stopTimer()
        timmer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread { callback() }
                }
            }, delay)
        }
    }

    /**
     * Nulling the field lets initTimer and onDestroy call this repeatedly without harm.
     */
    private fun stopTimer() {
        timmer?.apply {
            cancel()
            purge()
        }
        timmer = null
    }

    private val sharePreference: BaseSharePreference by lazy { BaseSharePreference(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (sharePreference.getIsRemoteConfigLoaded()) {
            startActivity(getDestinationIntent())
            stopTimer()
            // The first argument is false, so the base implementation posts nothing for this
            // immediate path.
            waitingRemoteConfigResult(false, true, "0s")
            finish()
        } else {
            val startTime = System.currentTimeMillis()
            initTimer({
                // Skips navigation if the activity is already finishing, for example after the
                // event path has run.
                if (isFinishing) return@initTimer
                try {
                    isWaitingTimeout = true
                    startActivity(getDestinationIntent())
                    finish()
                    val waitingTime =
                        (getWaitingTimeout() / 1000).toString() + "s (failed)"
                    waitingRemoteConfigResult(true, false, waitingTime)
                } catch (ex: Exception) {
                    logError(ex)
                }
            }, getWaitingTimeout())
            // Register the listener in this screen's disposable group
            if (RxBus.tracking[viewUUID] == null) {
                // Creates one CompositeDisposable per viewUUID on demand, so this subscription
                // joins that screen's group.
                RxBus.tracking[viewUUID] = CompositeDisposable()
            }
            "Rxbus, New event listener: $viewUUID".logMessage()
            RxBus.tracking[viewUUID]?.add(
                RxBus.publisher.ofType(RemoteConfigEvent::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        try {
                            // Once the timeout has navigated away, a late event is ignored.
                            if (!isWaitingTimeout) {
                                startActivity(getDestinationIntent())
                                stopTimer()
                                finish()
                                // Elapsed time is shown to one decimal place, so 1234 ms becomes
                                // "1.2s".
                                val waitingTime =
                                    String.format("%.1f", ((System.currentTimeMillis() - startTime).toFloat() / 1000)) + "s"
                                "Splash screen waiting $waitingTime".logMessage()
                                waitingRemoteConfigResult(true, true, waitingTime)
                            }
                        } catch (ex: Exception) {
                            logError(ex)
                        }
                    })
            )
        }
    }

    /**
     * Overrides must call super because only this base implementation posts WaitingResultEvent.
     */
    @CallSuper
    open fun waitingRemoteConfigResult(
        isWaitingRemoteConfig: Boolean,
        isWaitingSuccessful: Boolean,
        waitingTime: String
    ) {
        // Only results flagged as real waits are posted.
        if (isWaitingRemoteConfig) {
            EventBus.post(WaitingResultEvent(waitingTime, isWaitingSuccessful))

        }
    }

    override fun onDestroy() {
        // Cancels any pending timer so it cannot start the destination after the activity is
        // destroyed.
        stopTimer()
        super.onDestroy()
    }

    abstract override fun setupView(savedInstanceState: Bundle?)
}
