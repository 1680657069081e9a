/*
 * Six settings entries. A separate SettingType with different constants lives in the management
 * package.
 */
package co.solvaza.printer.base_lib.localevent

enum class SettingType {
    STORE, FAQ, OTHER_APP, CONTACT_US, RATING, SHARE;
}
