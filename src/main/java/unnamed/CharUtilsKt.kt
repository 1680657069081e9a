package unnamed

/**
 * Returns the numeric value of a decimal digit this `Char` represents, or throws an [IllegalArgumentException]
 * if this `Char` is not a decimal digit.
 */
public fun Char.digitToInt(): Int {
    // Radix 10 limits results to 0..9. A negative result means this is not a digit.
    val digit = digitOf(this, 10)
    if (digit < 0) {
        throw IllegalArgumentException("Char $this is not a decimal digit")
    }
    return digit
}

public fun Char.equals(other: Char, ignoreCase: Boolean): Boolean {
    if (this == other) return true
    if (!ignoreCase) return false

    // Both upper and lower case are compared, because some characters match only after their
    // upper-case forms are lowered.
    val upperCase = this.uppercaseChar()
    val otherUpperCase = other.uppercaseChar()

    return upperCase == otherUpperCase || upperCase.lowercaseChar() == otherUpperCase.lowercaseChar()
}
