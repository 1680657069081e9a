/*
 * Declares a sink that writes raw bytes, byte strings, UTF-8 text and numbers through a Buffer2,
 * and that can also be used as a Sink and as a java.nio WritableByteChannel. Most write methods
 * return the sink itself, so calls can be chained, and every declared method may throw
 * IOException.
 */
package unnamed

import okio.ByteString
import java.io.IOException
import java.nio.channels.WritableByteChannel

interface BufferSink : Sink, WritableByteChannel {
    val buffer: Buffer2

    @Throws(IOException::class)
    fun write(source: ByteArray): BufferSink

    @Throws(IOException::class)
    fun write(
        source: ByteArray,
        offset: Int,
        byteCount: Int,
    ): BufferSink

    @Throws(IOException::class)
    fun writeAll(source: ByteSource): Long

    @Throws(IOException::class)
    fun writeByteString(byteString: ByteString): BufferSink

    @Throws(IOException::class)
    fun writeUtf8(string: String): BufferSink

    @Throws(IOException::class)
    fun writeUtf8(
        string: String,
        beginIndex: Int,
        endIndex: Int,
    ): BufferSink

    @Throws(IOException::class)
    fun writeByte(b: Int): BufferSink

    @Throws(IOException::class)
    fun writeShort(s: Int): BufferSink

    @Throws(IOException::class)
    fun writeInt(i: Int): BufferSink

    @Throws(IOException::class)
    fun writeDecimalLong(v: Long): BufferSink

    @Throws(IOException::class)
    fun writeHexadecimalUnsignedLong(v: Long): BufferSink

    @Throws(IOException::class)
    fun emit(): BufferSink

    @Throws(IOException::class)
    fun emitCompleteSegments(): BufferSink

    @Throws(IOException::class)
    override fun flush()

    /**
     * Returns the same Buffer2 type as the buffer property. One is declared as a property and the
     * other as a function.
     */
    fun buffer(): Buffer2
}
