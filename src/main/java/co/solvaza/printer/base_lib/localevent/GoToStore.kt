/*
 * Singleton object with no fields, usable only as a plain marker signal.
 */
package co.solvaza.printer.base_lib.localevent

object GoToStore
