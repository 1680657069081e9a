/*
 * Lists the two intercept kinds, GOOGLE and MS.
 */
package co.solvaza.printer.interceptor

enum class InterceptType {
    GOOGLE,
    MS;
}
