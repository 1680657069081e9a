package unnamed

/** The entries as text, e.g. an extras map read back from an Intent. */
fun Map<*, *>.toStringMap(): Map<String, String> = entries.associate { (key, value) -> key.toString() to value.toString() }
