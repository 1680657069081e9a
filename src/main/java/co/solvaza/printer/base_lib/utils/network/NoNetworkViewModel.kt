/*
 * View model that adds no state or behavior to BaseViewModel.
 */
package co.solvaza.printer.base_lib.utils.network

import co.solvaza.printer.base_lib.base.BaseViewModel

class NoNetworkViewModel : BaseViewModel() {

}
