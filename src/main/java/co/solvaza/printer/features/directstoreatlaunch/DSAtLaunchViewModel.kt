/*
 * Empty view model for this screen; adds nothing to BaseViewModel.
 */
package co.solvaza.printer.features.directstoreatlaunch

import co.solvaza.printer.base_lib.base.BaseViewModel

class DSAtLaunchViewModel : BaseViewModel()
