/*
 * Reads a block of header lines up to the first empty line. All the lines draw on one shared
 * budget of 256 KiB of characters.
 */
package unnamed

import java.io.IOException

class HeaderReader(private val source: al3) {
    private var headerLimit = HEADER_LIMIT.toLong()

    @Throws(IOException::class)
    fun readHeaders(): qh3 {
        val result = qh3.a()
        while (true) {
            val line = readLine()
            if (line.length == 0) break
            result.c(line)
        }
        return result.e()
    }

    @Throws(IOException::class)
    fun readLine(): String {
        val line = source.readUtf8LineStrict(headerLimit)
        // Each line's UTF-16 length is deducted from the limit for later lines, so after a
        // 100-character line the next read allows 262044.
        headerLimit -= line.length.toLong()
        return line
    }

    companion object {
        private const val HEADER_LIMIT = 256 * 1024
    }
}
