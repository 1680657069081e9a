/*
 * Declares three plain constants, ADMOB, MAX and UNITY, with no properties or methods.
 */
package co.solvaza.library.objects

enum class TypeAdsSupplier {
    ADMOB,
    MAX,
    UNITY,
}
