/*
 * A LiveData that delivers each set or posted value at most once. Every observer is wrapped so
 * that it runs only when the pending flag flips from true to false. setValue and postValue raise
 * the flag, while the Next variants clear it and store the value silently. An observer that
 * reattaches therefore never sees an old value again.
 */
package co.solvaza.library.objects

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    // Set when a value should reach the observer; cleared once it has been delivered
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun postValue(value: T) {
        pending.set(true)
        super.postValue(value)
    }

    // Updates the value without notifying the observer
    @MainThread
    fun postValueNext(value: T) {
        pending.set(false)
        super.postValue(value)
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    // Updates the value without notifying the observer
    @MainThread
    fun setValueNext(value: T) {
        pending.set(false)
        super.setValue(value)
    }

    @MainThread
    fun call() {
        // This goes through setValue, so observers receive null as a new event.
        value = null
    }

    companion object {

        private const val TAG = "SingleLiveEvent"
    }
}
