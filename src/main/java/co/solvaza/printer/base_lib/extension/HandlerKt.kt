/*
 * Runs a block later on a Handler, and maps a list by swapping matching elements.
 */
package co.solvaza.printer.base_lib.extension

import android.os.Handler

/**
 * Runs [block] after [time] milliseconds.
 */
inline fun delay(time: Long, crossinline block: () -> Unit) {
    Handler().postDelayed({
        block()
    }, time)
}

inline fun <T> List<T>.replace(newValue: T, block: (T) -> Boolean): List<T> {
    return map {
        // Every match becomes newValue: with [1,2,1] and {it == 1}, 0 gives [0,2,0].
        if (block(it))
            newValue
        else
            it
    }
}
