/*
 * A two-way result, SUCCESS or FAIL, with no state in between.
 */
package co.solvaza.printer.base_lib.management

enum class Status {
    SUCCESS,
    FAIL;
}
