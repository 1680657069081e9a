/*
 * Declares an empty view model that only inherits BaseViewModel's behaviour.
 */
package co.solvaza.printer.features.directstore3

import co.solvaza.printer.base_lib.base.BaseViewModel

class DirectStore3ViewModel : BaseViewModel() {
}
