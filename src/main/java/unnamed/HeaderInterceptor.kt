package unnamed

import co.solvaza.printer.interceptor.InterceptType
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the headers of the requests that the translate client sends to the service that
 * [interceptType] names: each asks for a JSON answer.
 */
class HeaderInterceptor(private val interceptType: InterceptType) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .build()
        return chain.proceed(request)
    }
}
