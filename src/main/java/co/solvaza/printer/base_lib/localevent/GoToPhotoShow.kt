/*
 * Singleton object with no data, so every use shares one instance.
 */
package co.solvaza.printer.base_lib.localevent

object GoToPhotoShow
