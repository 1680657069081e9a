/*
 * An Event that also carries an optional target, null by default.
 */
package co.solvaza.printer.base_lib.utils

import androidx.annotation.Keep

@Keep
class EventWithTarget<T, C>(content: T, val target: C? = null) : Event<T>(content)
