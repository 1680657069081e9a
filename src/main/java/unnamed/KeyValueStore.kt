package unnamed

interface KeyValueStore {
    fun <T> put(key: String, value: T)
    fun putString(key: String, value: String)
    fun putBoolean(key: String, value: Boolean)
    /** Null when the key is missing or its value does not parse as the class. */
    fun <T> get(key: String, type: Class<T>): T?
    fun getBoolean(key: String, def: Boolean): Boolean
    /**
     * Returns null when the key is missing, unless the caller passes another default.
     */
    fun getString(key: String, def: String? = null): String?
}
