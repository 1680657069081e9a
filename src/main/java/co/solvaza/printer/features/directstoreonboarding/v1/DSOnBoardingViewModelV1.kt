/*
 * Holds the onboarding screen's view model with no logic of its own.
 */
package co.solvaza.printer.features.directstoreonboarding.v1

import co.solvaza.printer.base_lib.base.BaseViewModel

class DSOnBoardingViewModelV1: BaseViewModel() {

}
