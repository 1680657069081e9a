/*
 * Contract giving a body Sink that may throw IOException, plus abort.
 */
package unnamed

import java.io.IOException

internal interface Exchange {
    @Throws(IOException::class)
    fun body(): Sink

    fun abort()
}
