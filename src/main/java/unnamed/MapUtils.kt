package unnamed

object MapUtils {
    /** A map of an intent's extras with its keys and values as text. */
    fun toStringMap(map: Map<*, *>): Map<String, String> = map.entries.associate { (key, value) -> key.toString() to value.toString() }
}
