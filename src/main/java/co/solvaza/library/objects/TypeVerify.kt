/*
 * Declares two plain constants, VERIFY_BY_TOKEN and VERIFY_BY_API, with no data attached.
 */
package co.solvaza.library.objects

enum class TypeVerify {
    VERIFY_BY_TOKEN,
    VERIFY_BY_API,
}
