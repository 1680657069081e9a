/*
 * A shared error handler that ignores every Throwable it receives.
 */
package co.solvaza.library.extension

object IgnoreError : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {}
}
