/*
 * Shared constants. NETWORK_CACHE is a Long equal to 100 × 1024 = 102400.
 */
package co.solvaza.printer.base_lib

const val NETWORK_CACHE = 100L * 1024L
const val GG_TRANSLATE_BASE_URL = "https://translation.googleapis.com/"
