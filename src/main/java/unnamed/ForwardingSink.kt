package unnamed

/**
 * A Sink which forwards calls to another. Useful for subclassing.
 */
abstract class ForwardingSink(
    @get:JvmName("delegate") val delegate: Sink
) : Sink {
    override fun write(source: Buffer, byteCount: Long) = delegate.write(source, byteCount)

    override fun flush() = delegate.flush()

    override fun timeout(): Timeout = delegate.timeout()

    override fun close() = delegate.close()

    /**
     * Names the concrete subclass, for example "MySink(<delegate>)", rather than ForwardingSink.
     */
    override fun toString() = "${javaClass.simpleName}($delegate)"
}
