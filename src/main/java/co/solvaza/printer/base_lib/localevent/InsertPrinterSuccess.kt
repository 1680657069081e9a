/*
 * Singleton FeatureBehavior subtype with no payload, shared by every reference to it.
 */
package co.solvaza.printer.base_lib.localevent

import co.solvaza.printer.base_lib.base.BaseBehavior

object InsertPrinterSuccess : BaseBehavior.FeatureBehavior()
