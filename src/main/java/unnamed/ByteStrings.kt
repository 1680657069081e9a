/*
 * Converts strings to bytes and back, both directions using UTF-8.
 */
package unnamed

internal fun String.toBytes() = this.toByteArray()
internal fun ByteArray.toText() = this.toString(charset = Charsets.UTF_8)
