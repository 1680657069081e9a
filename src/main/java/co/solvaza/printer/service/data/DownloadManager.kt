package co.solvaza.printer.service.data

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object DownloadManager : KoinComponent {
    /**
     * Gets the Retrofit instance from this object's Koin scope (networkModule's
     * scope<DownloadManager>) and builds a proxy for the given interface.
     */
    fun <T> createApi(serviceClass: Class<T>?): T {
        val scope: Scope = getKoin().getOrCreateScope<DownloadManager>(DownloadManager::class.java.name)
        // This base URL matters only for relative paths; DownloadApi passes full URLs that
        // override it.
        val retrofit = scope.get<Retrofit> { parametersOf("https://downloads.example/") }
        return retrofit.create(serviceClass)
    }

    /**
     * A new proxy is built on every read, so hold the result when calling it repeatedly.
     */
    val downloadApi: DownloadApi
        get() = createApi(DownloadApi::class.java)
}
