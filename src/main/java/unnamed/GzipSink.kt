/*
 * Compresses written bytes into the GZIP format. The constructor writes the fixed header straight
 * to the buffered real sink. Each write adds the uncompressed bytes to a running CRC32 and then
 * hands them to the deflating sink. Close finishes the deflate stream, appends the CRC and the
 * input size, and then releases the deflater and the real sink.
 */
package unnamed

import java.io.IOException
import java.util.zip.CRC32
import java.util.zip.Deflater

class GzipSink(sink: am3) : am3 {
    private var closed = false
    private val realSink: wl3
    private val deflater: Deflater
    private val deflaterSink: bl3
    private val crc = CRC32()

    init {
        realSink = wl3(sink)
        // The true flag makes Deflater emit raw DEFLATE with no zlib header or checksum, because
        // GZIP supplies its own header and trailer.
        deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
        deflaterSink = bl3(realSink, deflater)

        realSink.c
            .writeShort(0x1f8b)
            .writeByte(0x08) // CM = Deflate
            .writeByte(0x00) // FLG
            .writeInt(0x00) // MTIME
            .writeByte(0x00) // XFL
            .writeByte(0x00)
    }

    /**
     * Feeds byteCount bytes of the source into the CRC chunk by chunk, each chunk capped at the
     * bytes still owed. With byteCount 10 and chunks of 8 and 8, it adds 8 and then 2 and stops.
     */
    fun updateCrc(buffer: yk3, byteCount: Long) {
        var bytes = byteCount
        var head = buffer.b!!

        while (bytes > 0) {
            val segmentLength = (head.d - head.c).toLong()

            crc.update(head.b, head.c, minOf(bytes, segmentLength).toInt())
            bytes -= segmentLength
            head = head.g!!
        }
    }

    fun writeFooter() {
        // Passes the CRC of all uncompressed input and the deflater's total input byte count, each
        // cut to its low 32 bits by toInt.
        realSink.a((crc.value).toInt())
        realSink.a((deflater.bytesRead).toInt())
    }

    override fun close() {
        if (closed) {
            return
        }

        // Finish the DEFLATE data before the GZIP footer is appended; errors are collected so that
        // the deflater and the underlying sink are always released.
        var thrown: Throwable? = null
        try {
            deflaterSink.b()
            writeFooter()
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            deflater.end()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }
        try {
            realSink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }
        // Closed is set even after a failure, so a repeat close returns at once instead of ending
        // the deflater a second time.
        closed = true
        if (thrown != null) throw thrown!!
    }

    override fun flush() {
        deflaterSink.flush()
    }

    override fun timeout(): dm3 {
        return realSink.timeout()
    }

    @Throws(IOException::class)
    override fun write(source: yk3, byteCount: Long) {
        // A negative count throws IllegalArgumentException, and a zero count returns before the
        // CRC or the deflater is touched.
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        if (byteCount == 0L) return

        updateCrc(source, byteCount)
        deflaterSink.write(source, byteCount)
    }
}
