/*
 * Seven settings entries. Its simple name matches the localevent SettingType, so each import must
 * name the right package.
 */
package co.solvaza.printer.base_lib.management

enum class SettingType {
    STORE,
    SETUP_GUIDE,
    REVIEW_APP,
    SHARE_APP,
    CONTACT_US,
    PRIVACY_POLICY,
    TERMS;
}
