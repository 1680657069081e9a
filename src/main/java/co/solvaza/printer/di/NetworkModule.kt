/*
 * Registers networking objects with Koin: a Google Translate service and a Retrofit factory for
 * DownloadManager scopes. The translate chain resolves in order, client, then Retrofit, then
 * service, each linked to the next by a named qualifier. The client and Retrofit are factories, so
 * each lookup builds a new one. The service is a single, so that chain runs only on its first
 * lookup. Both Retrofit builders share the Gson converter and the two call adapters, with RxJava2
 * calls subscribed on the io scheduler.
 */
package co.solvaza.printer.di

import android.content.Context
import co.solvaza.printer.base_lib.data.remote.api.GoogleTranslateService as TranslateService
import co.solvaza.printer.interceptor.InterceptType
import co.solvaza.printer.service.data.DownloadManager
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.HeaderInterceptor
import unnamed.ResultCallAdapterFactory
import unnamed.SchedulerProvider
import unnamed.SchedulerProviderImpl
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

val networkModule = module(override = true) {
    /**
     * Provide HTTP Client
     * **/

    factory<SchedulerProvider> {
        SchedulerProviderImpl()
    }

    // This qualifier string must match the one passed to get below, or resolving the Retrofit
    // fails at runtime.
    factory<OkHttpClient>(named("gg_translate_client")) {
        provideOkHttpClient(
            context = androidContext(),
        )
    }

    factory<Retrofit>(named("gg_translate_retrofit")) {
        val client = get<OkHttpClient>(named("gg_translate_client"))
        provideGoogleTranslateRetrofit(client)
    }

    single<TranslateService> {
        val retrofit = get<Retrofit>(named("gg_translate_retrofit"))
        retrofit.create(TranslateService::class.java)
    }

    // Callers must pass the base URL as the first injection parameter, since params.get(0) reads
    // it.
    scope<DownloadManager> {
        /**
         * Provide retrofit
         * **/

        factory<Retrofit> { params ->
            createRetrofit(params.get(0))
        }
    }
}

fun provideGoogleTranslateRetrofit(
    client: OkHttpClient,
): Retrofit {
    // Retrofit rejects a base URL whose path does not end in a slash.
    val baseUrl = "https://translation.googleapis.com/"
    return retrofitBuilder(baseUrl = baseUrl)
        .client(client)
        .build()
}

fun createRetrofit(
    baseUrl: String,
): Retrofit {
    // No client is set here, so Retrofit builds its own default OkHttpClient, without the cache or
    // header interceptor.
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(
            RxJava2CallAdapterFactory.createWithScheduler(
                Schedulers.io()
            )
        )
        .addCallAdapterFactory(ResultCallAdapterFactory.create())
        .build()
}

fun retrofitBuilder(baseUrl: String) = Retrofit.Builder()
    .baseUrl(baseUrl)
    .addConverterFactory(GsonConverterFactory.create())
    .addCallAdapterFactory(
        RxJava2CallAdapterFactory.createWithScheduler(
            Schedulers.io()
        )
    )
    .addCallAdapterFactory(ResultCallAdapterFactory.create())

fun provideOkHttpClient(context: Context): OkHttpClient {
    return OkHttpClient.Builder()
        .cache(Cache(context.cacheDir, 100 * 1024L))
        .retryOnConnectionFailure(true)
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(
            HeaderInterceptor(
                interceptType = InterceptType.GOOGLE
            )
        )
        .build()
}
