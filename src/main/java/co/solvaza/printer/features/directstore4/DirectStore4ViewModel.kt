/*
 * A view model that adds nothing to BaseViewModel.
 */
package co.solvaza.printer.features.directstore4

import co.solvaza.printer.base_lib.base.BaseViewModel

class DirectStore4ViewModel : BaseViewModel()
