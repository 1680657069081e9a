/*
 * Payload-free singleton, so one shared instance serves every occurrence of it.
 */
package co.solvaza.printer.base_lib.localevent

object OnPremiumBannerClick
