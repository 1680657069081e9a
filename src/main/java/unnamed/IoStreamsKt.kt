/*
 * Top-level extension functions adapt Java files, output and input streams, and sockets into Sink
 * and ByteSource by delegating to PlatformStreams. Buffering and the blackhole sink come from
 * CoreStreams.
 */
package unnamed

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

/**
 * Declares the checked exception so that Java callers must handle it.
 */
@Throws(FileNotFoundException::class)
fun File.fileSink(): Sink = PlatformStreams.fileSink(this)

fun blackholeSink(): Sink = CoreStreams.blackholeSink()

fun Sink.bufferedSink(): BufferSink = CoreStreams.bufferedSink(this)

fun ByteSource.bufferedSource(): BufferedDataSource = CoreStreams.bufferedSource(this)

fun AssertionError.isAssertionFromFileSystem(): Boolean = PlatformStreams.isAssertionFromFileSystem(this)

@Throws(FileNotFoundException::class)
fun File.appendingFileSink(): Sink = PlatformStreams.appendingFileSink(this)

/**
 * The append flag defaults to false, which truncates the file instead of adding to it.
 */
@Throws(FileNotFoundException::class)
fun fileSink(file: File, append: Boolean = false): Sink = PlatformStreams.fileSink(
    file,
    append
)

fun OutputStream.outputStreamSink(): Sink = PlatformStreams.outputStreamSink(this)

@Throws(IOException::class)
fun Socket.socketSink(): Sink = PlatformStreams.socketSink(this)

@Throws(FileNotFoundException::class)
fun File.fileSource(): ByteSource = PlatformStreams.fileSource(this)

fun InputStream.inputStreamSource(): ByteSource = PlatformStreams.inputStreamSource(this)

@Throws(IOException::class)
fun Socket.socketSource(): ByteSource = PlatformStreams.socketSource(this)
