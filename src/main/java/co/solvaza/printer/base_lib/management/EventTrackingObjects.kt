/*
 * Holds shared string constants for tracking values and turns a list of printer names into brand
 * flags and names for device events. Each name is checked against brand substrings in a fixed
 * order. The results always fill the same twelve keys, two per brand, whatever the input.
 */
package co.solvaza.printer.base_lib.management

/**
 * Written as the name value for any brand that no printer name matched.
 */
const val NONE = "none"
const val FAIL = "fail"
const val SUCCESS = "success"

fun getPrinterInfoMap(listOfPrinterName: List<String>): Map<String, String> {
    var hpName = ""
    var brotherName = ""
    var epsonName = ""
    var canonName = ""
    var xeroxName = ""
    var lexmarkName = ""

    var hpType = false
    var brotherType = false
    var epsonType = false
    var canonType = false
    var xeroxType = false
    var lexmarkType = false

    // Each name fills at most one brand, the first match in this order, and a later name of the
    // same brand overwrites an earlier one; for example, ["HP One", "HP Two"] gives device_name_hp
    // "HP Two".
    listOfPrinterName.forEach { name ->
        when {
            name.contains("hp", ignoreCase = true) -> {
                hpName = name
                hpType = true
            }
            name.contains("canon", ignoreCase = true) -> {
                canonName = name
                canonType = true
            }
            name.contains("epson", ignoreCase = true) -> {
                epsonName = name
                epsonType = true
            }
            name.contains("brother", ignoreCase = true) -> {
                brotherName = name
                brotherType = true
            }
            // Names containing "fx", in any case, fill the xerox keys.
            name.contains("fx", ignoreCase = true) -> {
                xeroxName = name
                xeroxType = true
            }
            name.contains("lexmark", ignoreCase = true) -> {
                lexmarkName = name
                lexmarkType = true
            }
        }
    }

    // An empty list gives "NO" and NONE for every brand. The flags, not the name strings, decide
    // which branch is used.
    return mapOf(
        "device_type_hp" to if (hpType) "YES" else "NO",
        "device_name_hp" to if (hpType) hpName else NONE,
        "device_type_brother" to if (brotherType) "YES" else "NO",
        "device_name_brother" to if (brotherType) brotherName else NONE,
        "device_type_epson" to if (epsonType) "YES" else "NO",
        "device_name_epson" to if (epsonType) epsonName else NONE,
        "device_type_canon" to if (canonType) "YES" else "NO",
        "device_name_canon" to if (canonType) canonName else NONE,
        "device_type_xerox" to if (xeroxType) "YES" else "NO",
        "device_name_xerox" to if (xeroxType) xeroxName else NONE,
        "device_type_lexmark" to if (lexmarkType) "YES" else "NO",
        "device_name_lexmark" to if (lexmarkType) lexmarkName else NONE
    )
}
