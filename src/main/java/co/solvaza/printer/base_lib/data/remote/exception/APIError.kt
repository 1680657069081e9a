/*
 * Turns a failed HTTP call into an error that carries a message and a status code. fromThrowable
 * handles only retrofit's HttpException: it parses the error body through fromErrorBody when one
 * exists, and otherwise uses the exception's message and code. Any other throwable, or a failure
 * while parsing, yields the generic message with code -99.
 */
package co.solvaza.printer.base_lib.data.remote.exception

import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

class APIError(
    override val message: String,
    val code: Int
) :
    Throwable() {
    companion object {
        fun fromThrowable(e: Throwable?): APIError {
            try {
                if (e is HttpException) {
                    if (e.response() != null) {
                        val errorBody = e.response()!!.errorBody()
                        if (errorBody != null) {
                            return fromErrorBody(errorBody, e.code())
                        }
                    }
                    return APIError(e.message(), e.code())
                }
            } catch (exception: java.lang.Exception) {
                exception.printStackTrace()
            }
            return APIError("Something went wrong", -99)
        }

        fun fromErrorBody(errorBody: ResponseBody?, code: Int): APIError {
            if (errorBody != null) {
                try {
                    // string() consumes the body, so it can be read only once. A JSON body without
                    // an errors key gives an empty message with the real code, and a non-JSON body
                    // throws and falls back to -99.
                    val responseBody = JSONObject(errorBody.string())
                    return APIError(responseBody.optString("errors", ""), code)
                } catch (exception: java.lang.Exception) {
                    exception.printStackTrace()
                }
            }
            return APIError("Something went wrong", -99)
        }
    }
}
