/*
 * Declares a single stateless object with no fields; every use shares one instance.
 */
package co.solvaza.printer.base_lib.localevent

object ResolvePrinterServiceFail
