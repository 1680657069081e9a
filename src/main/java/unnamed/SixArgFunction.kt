package unnamed

/**
 * Represents a six Arguments functional interface that returns an invocation value.
 */
interface SixArgFunction<in P1, in P2, in P3, in P4, in P5, in P6, out R> : Function<R> {
    /**
     * Invokes on [p1], [p2], [p3], [p4], [p5], [p6]
     */
    fun invoke(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5, p6: P6): R
}
