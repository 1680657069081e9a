/*
 * Field-less singleton object, so it can signal but never carry data.
 */
package co.solvaza.printer.base_lib.localevent

object NetworkStateConnected
