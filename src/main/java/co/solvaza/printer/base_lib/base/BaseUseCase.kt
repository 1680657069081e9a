/*
 * The invoke operator forwards to run, so a use case can be called as useCase(params) and gives
 * the same result.
 */
package co.solvaza.printer.base_lib.base

abstract class BaseUseCase<Params, Type> {

    abstract fun run(params: Params): Type

    operator fun invoke(params: Params): Type {
        return run(params)
    }
}
