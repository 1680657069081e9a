/*
 * Empty view model for this store screen, inheriting BaseViewModel.
 */
package co.solvaza.printer.features.directstore2

import co.solvaza.printer.base_lib.base.BaseViewModel

class DirectStore2ViewModel: BaseViewModel()
