/*
 * Declares six plain constants, from INTER to NATIVE, with no properties or methods.
 */
package co.solvaza.library.objects

enum class TypeAds {
    INTER,
    BANNER,
    OPEN,
    REWARD,
    REWARD_INTERSTITIAL,
    NATIVE,
}
