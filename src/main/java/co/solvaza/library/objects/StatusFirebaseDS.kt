/*
 * Declares an enum with two plain constants, REMOTE and LOCAL, carrying no data.
 */
package co.solvaza.library.objects

enum class StatusFirebaseDS {
    REMOTE,
    LOCAL,
}
