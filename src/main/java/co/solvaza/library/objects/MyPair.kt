/*
 * A mutable pair whose toPair() copies both current values into a Kotlin Pair.
 */
package co.solvaza.library.objects

import androidx.annotation.Keep

@Keep
data class MyPair<T, R>(var first: T, var second: R) {
    fun toPair(): Pair<T, R> {
        return Pair(first, second)
    }
}
