/*
 * Declares an interface with no members, used only as a type.
 */
package co.solvaza.printer.base_lib.data.remote.api

interface GoogleTranslateService {

}
