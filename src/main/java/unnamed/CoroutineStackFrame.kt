/*
 * Describes a coroutine frame that links to its caller frame, forming a chain that ends at null.
 */
package unnamed

public interface CoroutineStackFrame {
    public val callerFrame: CoroutineStackFrame?
    public fun getStackTraceElement(): StackTraceElement?
}
