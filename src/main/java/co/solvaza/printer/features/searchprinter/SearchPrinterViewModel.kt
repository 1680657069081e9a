/*
 * Empty view model backing the printer search screen.
 */
package co.solvaza.printer.features.searchprinter

import co.solvaza.printer.base_lib.base.BaseViewModel

class SearchPrinterViewModel : BaseViewModel() {
}
