/*
 * A shared no-argument callback that does nothing when invoked.
 */
package co.solvaza.library.extension

object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
