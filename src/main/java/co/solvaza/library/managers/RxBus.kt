package co.solvaza.library.managers

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import unnamed.ViewIdentifiable

/**
 * The in-app event bus. Screens subscribe to [publisher] by event type and keep the subscriptions
 * in [tracking] under their view id, which [unRegister] disposes when the screen goes away.
 */
object RxBus {
    val publisher: PublishSubject<Any> = PublishSubject.create()

    val tracking: MutableMap<Int, CompositeDisposable> = ConcurrentHashMap()

    private val lastUUID = AtomicInteger()

    fun post(event: Any) {
        publisher.onNext(event)
    }

    /** A new id for each view that registers listeners. */
    fun getNewUUID(): Int = lastUUID.incrementAndGet()

    fun unRegister(view: ViewIdentifiable) {
        tracking.remove(view.viewUUID)?.dispose()
    }
}
