/*
 * Declares a Retrofit call that fetches a file from a URL given on each call, with the body
 * streamed rather than buffered in memory.
 */
package co.solvaza.printer.service.data

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadApi {
    @GET
    @Streaming
    suspend fun downloadFile(@Url fileUrl: String): Response<ResponseBody>
}
