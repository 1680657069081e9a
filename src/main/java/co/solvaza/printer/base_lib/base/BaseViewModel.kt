/*
 * Shared ViewModel base that collects a response Flow in viewModelScope and republishes each
 * emitted response as a one-shot Event in a caller-supplied LiveData. When loading display is
 * enabled, it also sends INCREASE or DECREASE steps through loadingFlag. Rx disposables passed to
 * addDisposable go into one CompositeDisposable, which onCleared disposes while resetting
 * loadingFlag. A separate behavior LiveData carries PrinterEvent values that may be posted from
 * any thread.
 */
package co.solvaza.printer.base_lib.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solvaza.printer.base_lib.data.remote.response.BaseResponse
import co.solvaza.printer.base_lib.data.remote.response.BaseStatus
import co.solvaza.printer.base_lib.utils.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import unnamed.PrinterEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

open abstract class BaseViewModel : ViewModel() {
    private var compositeDisposable : CompositeDisposable? = null
    val loadingFlag = MutableLiveData<Event<Loading?>>(Event(null))

    enum class Loading {
        DECREASE, INCREASE
    }

    fun addDisposable(disposable: Disposable) {
        // A disposed composite would dispose anything added to it at once, so a fresh one is made
        // when none exists or the old one is disposed.
        if (compositeDisposable == null || compositeDisposable!!.isDisposed) compositeDisposable =
            CompositeDisposable()
        compositeDisposable?.add(disposable)
    }

    fun <T> launchResponsibility(
        showLoading : Boolean = true,
        liveData: MutableLiveData<Event<BaseResponse<T>>>,
        responsibleCalling: suspend () -> Flow<BaseResponse<T>>
    ) {

        viewModelScope.launch {
            responsibleCalling().collect { value: BaseResponse<T> ->
                liveData.value = Event(value)
                if (showLoading) {
                    // Every LOADING emission sends INCREASE and every other status sends DECREASE,
                    // so LOADING then SUCCESS yields INCREASE then DECREASE.
                    if (value.status == BaseStatus.LOADING)
                        loadingFlag.value = Event(Loading.INCREASE)
                    else
                        loadingFlag.value = Event(Loading.DECREASE)
                }
            }
        }
    }


    override fun onCleared() {
        loadingFlag.value = Event(null)
        compositeDisposable?.dispose()
        super.onCleared()
    }

    private val _behavior = MutableLiveData<Event<PrinterEvent>>()
    val behavior: LiveData<Event<PrinterEvent>> = _behavior

    fun postEvent(event: PrinterEvent) {
        // postValue may be called off the main thread; several posts made before the main thread
        // runs can collapse into only the last one.
        _behavior.postValue(Event(event))
    }
}
