/*
 * Version whose three components are packed into one Int, one byte each, and that code drives
 * ordering, equality and hashing.
 */
package unnamed

class Version constructor(val major: Int, val minor: Int, val patch: Int) : Comparable<Version> {

    val code = pack(major, minor, patch)

    /**
     * Subtraction cannot overflow, because packed codes lie in 0..16777215.
     */
    override fun compareTo(other: Version): Int = code - other.code

    fun pack(major: Int, minor: Int, patch: Int): Int {
        // Runs during construction through code, so an out-of-range component throws
        // IllegalArgumentException.
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }

        // Example: 1.2.3 packs to 65536 + 512 + 3 = 66051.
        return major.shl(16) + minor.shl(8) + patch
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false

        return code == other.code
    }

    override fun hashCode(): Int = code

    override fun toString(): String = "$major.$minor.$patch"

    constructor(major: Int, minor: Int) : this(major, minor, 0)

    companion object {
        @JvmField
        val DEFAULT = VersionProvider.current()
    }
}
