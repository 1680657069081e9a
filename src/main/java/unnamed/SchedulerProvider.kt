package unnamed

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** The schedulers that view models and repositories run their work on and observe it on. */
interface SchedulerProvider {
    fun io(): Scheduler
    fun ui(): Scheduler
    fun main(): Scheduler = ui()
}

class SchedulerProviderImpl : SchedulerProvider {
    override fun io(): Scheduler = Schedulers.io()
    override fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
