/*
 * FeatureBehavior subtype wrapping one Boolean flag named isExisted, compared by that flag.
 */
package co.solvaza.printer.base_lib.localevent

import co.solvaza.printer.base_lib.base.BaseBehavior

data class IsPrinterExistedSuccess(val isExisted: Boolean) : BaseBehavior.FeatureBehavior()
