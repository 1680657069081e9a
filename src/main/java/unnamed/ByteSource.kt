/*
 * Reads bytes into a Buffer2 sink under a Timeout, and closes as a Closeable.
 */
package unnamed

import java.io.Closeable
import java.io.IOException

interface ByteSource : Closeable {

    @Throws(IOException::class)
    fun read(sink: Buffer2, byteCount: Long): Long

    fun timeout(): Timeout

    @Throws(IOException::class)
    override fun close()

}
