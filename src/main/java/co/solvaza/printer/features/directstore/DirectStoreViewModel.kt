/*
 * Store screen view model that adds nothing to BaseViewModel.
 */
package co.solvaza.printer.features.directstore

import co.solvaza.printer.base_lib.base.BaseViewModel

class DirectStoreViewModel : BaseViewModel()
