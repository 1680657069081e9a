@file:JvmName("DecimalFormatPool")

package unnamed

import java.text.DecimalFormat

val isEnabled: Boolean = false

// One thread-local DecimalFormat slot per entry.
val formatterPool: Array<ThreadLocal<DecimalFormat>> = Array(4) { ThreadLocal() }
