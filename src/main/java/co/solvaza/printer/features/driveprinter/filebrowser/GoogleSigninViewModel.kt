/*
 * View model for the sign-in screen, adding nothing to BaseViewModel.
 */
package co.solvaza.printer.features.driveprinter.filebrowser

import co.solvaza.printer.base_lib.base.BaseViewModel

class GoogleSigninViewModel : BaseViewModel()
