package unnamed

/**
 * Child side of a link to a [parent] job.
 */
internal interface ChildJob : DisposableHandle {
    /**
     * Receives a child's cancellation cause; the Boolean result goes back to the caller.
     */
    fun childCancelled(cause: Throwable): Boolean

    val parent: Job
}
