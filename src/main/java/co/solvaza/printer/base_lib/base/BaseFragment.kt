/*
 * Base for view-binding fragments; subclasses must supply setupView and a BaseViewModel.
 */
package co.solvaza.printer.base_lib.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import co.solvaza.library.views.base.CommonBaseFragment

abstract class BaseFragment<VB : ViewBinding>(
    clazz: Class<VB>
) : CommonBaseFragment<VB>(clazz) {
    abstract override fun setupView(bundle: Bundle?)
    abstract val viewModel: BaseViewModel
}
