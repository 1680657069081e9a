/*
 * Empty view model for the edit screen that adds nothing to BaseViewModel.
 */
package co.solvaza.printer.features.camscan.edit

import co.solvaza.printer.base_lib.base.BaseViewModel

class EditPhotoViewModel : BaseViewModel() {

}
