/*
 * Turns API calls and LiveData sources into flows of BaseResponse values that go from LOADING to
 * SUCCESS or ERROR. Both createBaseResponse and fromLiveData emit loading() first. They then wrap
 * results with success(), or pass any caught throwable through toException to build an error()
 * with null data.
 */
package co.solvaza.printer.base_lib.data.remote.response

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import co.solvaza.printer.base_lib.data.remote.exception.AbstractAppException
import co.solvaza.printer.base_lib.data.remote.exception.ApiNetworkTimeoutException
import co.solvaza.printer.base_lib.data.remote.exception.ApiNetworkUnavailableException
import co.solvaza.printer.base_lib.data.remote.exception.ApiServerException
import co.solvaza.printer.base_lib.data.remote.exception.ApiUnknownException
import co.solvaza.printer.base_lib.data.remote.exception.ApiUnknownHostException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import retrofit2.HttpException

/**
 * Wrapper which help to identify state of response from API
 * SUCCESS: request successfully, data is ready to use
 * ERROR: server return error, data maybe null, exception is set
 */
data class BaseResponse<out T>(val status: BaseStatus, val data: T?, val exception: AbstractAppException?) {

    // Idle response; the given data is not kept
    constructor(data: T? = null) : this(BaseStatus.IDLE, null, null)

    companion object {
        // The flow is cold, so each collection runs funcExecuteApi again and emits exactly two
        // items: loading, then either success or error.
        fun <T> createBaseResponse(funcExecuteApi: suspend () -> T): Flow<BaseResponse<T?>> {
            // The flowOn(Dispatchers.IO) below runs the call and these emissions on IO, while
            // collectors keep their own context.
            return flow {
                emit(loading())
                try {
                    val response = funcExecuteApi()
                    delay(0)
                    emit(success(response))
                } catch (throwable: Throwable) {
                    // Any throwable from the call becomes an ERROR item instead of ending the flow
                    // with an exception.
                    emit(error(null, toException(throwable)))
                }
            }.flowOn(Dispatchers.IO)
        }

        // A SUCCESS item never carries an exception, and null data still counts as SUCCESS.
        fun <T> success(data: T?): BaseResponse<T> {
            return BaseResponse(BaseStatus.SUCCESS, data, null)
        }

        fun <T> error(data: T?, exception: AbstractAppException?): BaseResponse<T?> {
            return BaseResponse(BaseStatus.ERROR, data, exception)
        }

        fun <T> loading(data: T? = null): BaseResponse<T?> {
            return BaseResponse(BaseStatus.LOADING, data, null)
        }

        fun toException(throwable: Throwable): AbstractAppException {
            // Branch order matters because UnknownHostException and SocketTimeoutException are
            // IOException subclasses and must match first, so a SocketTimeoutException yields
            // ApiNetworkTimeoutException rather than ApiNetworkUnavailableException.
            return when (throwable) {
                is HttpException -> ApiServerException(throwable)
                is UnknownHostException -> ApiUnknownHostException(throwable)
                is TimeoutException,
                is SocketTimeoutException -> ApiNetworkTimeoutException(throwable)

                is IOException,
                is ConnectException -> ApiNetworkUnavailableException(throwable)

                else -> ApiUnknownException(throwable)
            }
        }

        // As an extension on FlowCollector, this is called inside a flow builder; it emits
        // loading, then one SUCCESS per LiveData value for as long as collection lasts.
        suspend fun <T> FlowCollector<BaseResponse<T?>>.fromLiveData(liveData: LiveData<T>) {
            try {
                this.emit(loading())
                delay(0)
                this.emitAll(liveData.asFlow().map { success(it) })
            } catch (throwable: Throwable) {
                // A failure while observing ends the stream with a single ERROR item.
                emit(error(null, toException(throwable)))
            }
        }
    }

}
