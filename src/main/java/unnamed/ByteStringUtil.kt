@file:JvmName("ByteStringUtil")

package unnamed

import okio.ByteString

/**
 * Same result as utf8ByteOffsetToCodePointIndex; only the name differs.
 */
fun byteOffsetToCodePointIndex(utf8: ByteArray, byteOffset: Int): Int = utf8ByteOffsetToCodePointIndex(utf8, byteOffset)

/**
 * Lowercase only; entry i is the digit for value i, 0 to 15.
 */
val hexDigits = charArrayOf(
    '0',
    '1',
    '2',
    '3',
    '4',
    '5',
    '6',
    '7',
    '8',
    '9',
    'a',
    'b',
    'c',
    'd',
    'e',
    'f',
)

/**
 * Decodes [utf8] and returns the number of UTF-16 chars before the code point numbered
 * [byteOffset], or the total char count if there are fewer code points. Returns -1 on malformed
 * input, on ISO control characters other than '\n' and '\r', and on U+FFFD.
 */
fun utf8ByteOffsetToCodePointIndex(utf8: ByteArray, byteOffset: Int): Int {
    // charCount counts UTF-16 chars and codePointIndex counts decoded code points. Both advance
    // together, one code point at a time.
    var charCount = 0
    var codePointIndex = 0
    val size = utf8.size
    var i = 0
    while (i < size) {
        // 1 byte UTF-8.
        if (utf8[i] >= 0) {
            val codePoint = utf8[i++].toInt()
            // The index is checked before the control-char test, so a rejected character sitting
            // exactly at byteOffset still yields the count.
            if (codePointIndex++ == byteOffset) return charCount

            // Reject ISO control characters other than line breaks, and the replacement character.
            if (codePoint != '\n'.code && codePoint != '\r'.code &&
                (codePoint in 0 until 0x20 || codePoint in 0x7f until 0xa0) || codePoint == 0xfffd
            ) {
                return -1
            }

            // Supplementary code points take two UTF-16 chars.
            charCount += if (codePoint < 0x10000) 1 else 2

            // Consume the following ASCII bytes.
            while (i < size && utf8[i] >= 0) {
                val trailingByte = utf8[i++].toInt()
                if (codePointIndex++ == byteOffset) return charCount

                // Reject ISO control characters other than line breaks, and the replacement character.
                if (trailingByte != '\n'.code && trailingByte != '\r'.code &&
                    (trailingByte in 0 until 0x20 || trailingByte in 0x7f until 0xa0) || trailingByte == 0xfffd
                ) {
                    return -1
                }

                charCount += if (trailingByte < 0x10000) 1 else 2
            }
            continue
        }

        // 2-byte UTF-8.
        val codePointSize: Int
        var codePoint: Int
        // Byte.toInt() sign-extends, so C0..DF read as -64..-33 and shr 5 gives -2. The E0 and F0
        // branches below use the same trick.
        if (utf8[i].toInt() shr 5 == -0x2) { // C0..DF
            if (size <= i + 1) { // Not enough bytes remaining.
                // A sequence cut short is fine only if it starts at the requested index; otherwise
                // the input is malformed.
                return if (codePointIndex == byteOffset) charCount else -1
            }

            val leadingByte: Int = utf8[i].toInt() // Asserted to be a leading byte above.
            val trailingByte: Int = utf8[i + 1].toInt()
            if (trailingByte and 0xc0 != 0x80) { // First 2 bits of trailing byte should be 0x80.
                // Not a UTF-8 trailing byte.
                return if (codePointIndex == byteOffset) charCount else -1
            }
            // The xor cancels the sign-extended high bits and the marker bits. C3 A9 gives 0x00E9.
            codePoint = leadingByte shl 6 xor trailingByte xor 0x0f80

            // Reject characters that do not require a 2-byte encoding.
            if (codePoint < 0x80) {
                return if (codePointIndex == byteOffset) charCount else -1
            }
            codePointSize = 2
        } else if (utf8[i].toInt() shr 4 == -0x2) { // E0..EF.
            if (size <= i + 2) { // Not enough bytes remaining.
                return if (codePointIndex == byteOffset) charCount else -1
            }

            val leadingByte = utf8[i].toInt()
            val trailingByte = utf8[i + 1].toInt()
            if (trailingByte and 0xc0 != 0x80) { // First 2 bits of trailing byte should be 0x80.
                // Not a UTF-8 trailing byte.
                return if (codePointIndex == byteOffset) charCount else -1
            }
            val trailingByte2 = utf8[i + 2].toInt()
            if (trailingByte2 and 0xc0 != 0x80) { // First 2 bits of trailing byte should be 0x80.
                // Not a UTF-8 trailing byte.
                return if (codePointIndex == byteOffset) charCount else -1
            }
            // E2 82 AC gives 0x20AC.
            codePoint = leadingByte shl 12 xor (trailingByte shl 6) xor
                trailingByte2 xor -0x1e080
            if (codePoint < 0x0800) {
                return if (codePointIndex == byteOffset) charCount else -1
            } else if (codePoint in 0xd800..0xdfff) {
                return if (codePointIndex == byteOffset) charCount else -1
            }
            codePointSize = 3
        } else if (utf8[i].toInt() shr 3 == -0x2) { // F0..F7
            if (size <= i + 3) { // Not enough bytes remaining.
                return if (codePointIndex == byteOffset) charCount else -1
            }

            val leadingByte = utf8[i].toInt()
            val trailingByte = utf8[i + 1].toInt()
            if (trailingByte and 0xc0 != 0x80) { // First 2 bits of trailing byte should be 0x80.
                // Not a UTF-8 trailing byte.
                return if (codePointIndex == byteOffset) charCount else -1
            }
            val trailingByte2 = utf8[i + 2].toInt()
            if (trailingByte2 and 0xc0 != 0x80) { // First 2 bits of trailing byte should be 0x80.
                // Not a UTF-8 trailing byte.
                return if (codePointIndex == byteOffset) charCount else -1
            }
            val trailingByte3 = utf8[i + 3].toInt()
            if (trailingByte3 and 0xc0 != 0x80) { // First 2 bits of trailing byte should be 0x80.
                // Not a UTF-8 trailing byte.
                return if (codePointIndex == byteOffset) charCount else -1
            }
            // F0 9F 98 80 gives 0x1F600.
            codePoint = leadingByte shl 18 xor (trailingByte shl 12) xor
                (trailingByte2 shl 6) xor trailingByte3 xor 0x381f80
            // Rejects values past 0x10FFFF, surrogates and overlong 4-byte forms.
            if (codePoint > 0x10ffff) {
                return if (codePointIndex == byteOffset) charCount else -1
            } else if (codePoint in 0xd800..0xdfff) {
                return if (codePointIndex == byteOffset) charCount else -1
            } else if (codePoint < 0x010000) {
                return if (codePointIndex == byteOffset) charCount else -1
            }
            codePointSize = 4
        } else {
            // Reached for a stray continuation byte (80..BF) or a lead byte F8..FF.
            return if (codePointIndex == byteOffset) charCount else -1
        }

        // Multi-byte code points reach the index check only after the encoding is validated.
        if (codePointIndex++ == byteOffset) return charCount

        // Reject ISO control characters other than line breaks, and the replacement character.
        if (codePoint != '\n'.code && codePoint != '\r'.code &&
            (codePoint in 0 until 0x20 || codePoint in 0x7f until 0xa0) || codePoint == 0xfffd
        ) {
            return -1
        }

        // Supplementary code points take two UTF-16 chars.
        charCount += if (codePoint < 0x10000) 1 else 2
        i += codePointSize
    }
    // A byteOffset past the last code point returns the total char count.
    return charCount
}

fun ByteString.writeByteStringRange(buffer: Buffer2, pos: Int, len: Int) {
    buffer.write(l(), pos, len)
}

fun Char.hexDigitValue(): Int = parseHexDigit(this)

/**
 * Returns the digit of `c`, for example `0` for `'0'`. Throws [IllegalArgumentException] if `c`
 * is not a hex digit.
 */
fun parseHexDigit(c: Char): Int {
    // Both letter cases are accepted here, though hexDigits only produces lowercase.
    return when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
}
