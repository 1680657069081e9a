/*
 * Holds no state or logic beyond what BaseViewModel provides.
 */
package co.solvaza.printer.features.addprinter

import co.solvaza.printer.base_lib.base.BaseViewModel

class AddPrinterViewModel : BaseViewModel() {
}
