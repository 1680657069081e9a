/*
 * Stateless singleton object, so all references are the same instance and carry nothing.
 */
package co.solvaza.printer.base_lib.localevent

object GoToPrintable
