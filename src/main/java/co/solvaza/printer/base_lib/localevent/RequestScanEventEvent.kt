/*
 * Declares a single stateless object, so every use shares one instance.
 */
package co.solvaza.printer.base_lib.localevent

object RequestScanEventEvent
