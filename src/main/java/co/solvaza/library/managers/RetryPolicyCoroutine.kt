/*
 * Suspends for an exponential backoff and then runs the retry callback.
 */
package co.solvaza.library.managers

import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow

// Waits base delay * 2^attempt before running the retry.
suspend fun retryPolicyCoroutine(
    attempts: AtomicInteger,
    manager: AdsManager,
    onRetry: () -> Unit
) {
    // getAndIncrement returns the old count, so the first retry uses exponent 0: with
    // baseDelayMillis 1000, the waits are 1000, 2000 and 4000 ms.
    val nextAttempt = attempts.getAndIncrement()
    val delayTime = 2.0f.pow(nextAttempt) * manager.baseDelayMillis

    delay(delayTime.toLong())

    onRetry()
}
