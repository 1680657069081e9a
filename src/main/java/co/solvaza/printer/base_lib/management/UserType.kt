/*
 * Two account tiers, free or premium, with no further state attached.
 */
package co.solvaza.printer.base_lib.management

enum class UserType {
    FREE_USER,
    PREMIUM_USER;
}
