/*
 * Builds a new exponential backoff policy from fixed arguments on each call.
 */
package unnamed

internal object DefaultBackoffPolicy {
    @JvmStatic
    fun createDefaultPolicy(): ExponentialBackoffPolicy {
        return ExponentialBackoffPolicy(1, 8, 20)
    }

}
