/*
 * Holds one mutable flag, isFetchedRemoteConfigBefore, which starts as false.
 */
package co.solvaza.printer.features.splash

import co.solvaza.printer.base_lib.base.BaseViewModel

class SplashViewModel: BaseViewModel() {
    var isFetchedRemoteConfigBefore: Boolean = false
}
