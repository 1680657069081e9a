package co.solvaza.printer.service.data

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import retrofit2.Retrofit

object DownloadManager : KoinComponent {
    /**
     * Gets the Retrofit instance from the Koin root scope and builds a proxy for the given
     * interface.
     */
    fun <T> createApi(serviceClass: Class<T>?): T {
        // This base URL matters only for relative paths; DownloadApi passes full URLs that
        // override it.
        val retrofit = getKoin().get<Retrofit> { parametersOf("https://downloads.example/") }
        return retrofit.create(serviceClass)
    }

    /**
     * A new proxy is built on every read, so hold the result when calling it repeatedly.
     */
    val downloadApi: DownloadApi
        get() = createApi(DownloadApi::class.java)
}
