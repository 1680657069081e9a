/*
 * Event carrying a single Boolean result, with equality and hashing based only on that flag.
 */
package unnamed

class CheckExistedPrinterEvent(
    val result: Boolean
) {
    override fun toString(): String {
        return "CheckExistedPrinter(result=$result)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckExistedPrinterEvent) return false

        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        // Maps true to 1 and false to 0, so the hash agrees with equals.
        return if (result) 1 else 0
    }
}
