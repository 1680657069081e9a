/*
 * Sorts printer names into brands by case-insensitive substring match and returns a flat map with
 * a YES/NO flag and a name for each of six brands. Each name counts for at most one brand, the
 * first that matches in a fixed order. A later name of the same brand overwrites an earlier one,
 * so the last one wins. The map always has twelve keys, and a brand with no match gets NO and
 * none.
 */
package unnamed

object PrinterDetector {

    @JvmStatic
    fun detectPrinters(listOfPrinterName: List<String>): Map<String, String> {
        var hpName = ""
        var brotherName = ""
        var epsonName = ""
        var canonName = ""
        var xeroxName = ""
        var lexmarkName = ""

        var hpCheck = false
        var brotherCheck = false
        var epsonCheck = false
        var canonCheck = false
        var xeroxCheck = false
        var lexmarkCheck = false

        // An empty list leaves every flag false, so the map holds NO and none for all six brands.
        listOfPrinterName.forEach {
            // Order matters: a name containing both hp and canon counts only as hp, and a name
            // that matches no brand is ignored.
            if (it.contains("hp", true)) {
                hpCheck = true
                hpName = it
            } else if (it.contains("canon", true)) {
                canonCheck = true
                canonName = it
            } else if (it.contains("epson", true)) {
                epsonCheck = true
                epsonName = it
            } else if (it.contains("brother", true)) {
                brotherCheck = true
                brotherName = it
            } else if (it.contains("fx", true)) {
                // names containing "fx" are reported as xerox
                xeroxCheck = true
                xeroxName = it
            } else if (it.contains("lexmark", true)) {
                lexmarkCheck = true
                lexmarkName = it
            }
        }

        // Example: HP LaserJet and Epson XP give YES with those names for hp and epson, and NO and
        // none for the other four brands.
        return mapOf(
            "device_type_hp" to if (hpCheck) "YES" else "NO",
            "device_name_hp" to if (hpCheck) hpName else "none",
            "device_type_brother" to if (brotherCheck) "YES" else "NO",
            "device_name_brother" to if (brotherCheck) brotherName else "none",
            "device_type_epson" to if (epsonCheck) "YES" else "NO",
            "device_name_epson" to if (epsonCheck) epsonName else "none",
            "device_type_canon" to if (canonCheck) "YES" else "NO",
            "device_name_canon" to if (canonCheck) canonName else "none",
            "device_type_xerox" to if (xeroxCheck) "YES" else "NO",
            "device_name_xerox" to if (xeroxCheck) xeroxName else "none",
            "device_type_lexmark" to if (lexmarkCheck) "YES" else "NO",
            "device_name_lexmark" to if (lexmarkCheck) lexmarkName else "none"
        )
    }
}
