/*
 * Builds an HTTP/1.1 request line of method, target and version from a request and the proxy type
 * in use.
 */
package unnamed

import java.net.Proxy

object RequestLineFormatter {

    /**
     * For example, a GET to path "/a" with query "b=1" and no proxy gives "GET /a?b=1 HTTP/1.1".
     */
    fun buildRequestLine(request: HttpRequest, proxyType: Proxy.Type): String {
        val result = StringBuilder()
        result.append(request.method())
        result.append(' ')

        // Plain HTTP requests through an HTTP proxy carry the full URL, all others only path and query.
        if (RequestLineFormatter.usesAbsoluteForm(request, proxyType)) {
            result.append(request.url())
        } else {
            result.append(RequestLineFormatter.buildRequestTarget(request.url()))
        }
        result.append(" HTTP/1.1")
        return result.toString()
    }

    /**
     * True only when the request is not HTTPS and the proxy type is HTTP.
     */
    fun usesAbsoluteForm(request: HttpRequest, type: Proxy.Type): Boolean =
        !request.isHttps() && type === Proxy.Type.HTTP

    /**
     * A null query leaves out the "?", while a non-null empty query keeps a trailing "?".
     */
    fun buildRequestTarget(url: HttpUrl): String {
        val encodedPath: String = url.encodedPath()
        val encodedQuery: String? = url.encodedQuery()
        return if (encodedQuery != null) "$encodedPath?$encodedQuery" else encodedPath
    }
}
