package co.solvaza.printer.feature2.home

import co.solvaza.printer.base_lib.model.Printer

import unnamed.RxFunction
import unnamed.RxSingle
import unnamed.RxSingleSource

// Emits whether the list already holds a printer with the same name.
class PrinterNameMatcher(
    private val printer: Printer
) : RxFunction<List<Printer>, RxSingleSource<Boolean>> {
    /**
     * Returns true at the first name match, and an empty list gives false. Two null names count as
     * equal.
     */
    override fun apply(it: List<Printer>): RxSingleSource<Boolean> {
        it.forEach {
            if (it.name == printer.name) {
                return RxSingle.just(true)
            }
        }
        return RxSingle.just(false)
    }
}
