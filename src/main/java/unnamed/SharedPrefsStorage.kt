/*
 * Persists key-value data in the private universal_printer_pref SharedPreferences file. Arbitrary
 * objects are stored as Gson JSON strings and read back by class.
 */
package unnamed

import android.content.Context
import com.google.gson.Gson

class SharedPrefsStorage(context: Context) : KeyValueStore {
    private val prefs =
        context.getSharedPreferences("universal_printer_pref", Context.MODE_PRIVATE)

    override fun <T> put(key: String, o: T) {
        val editor = prefs.edit()
        val json = Gson().toJson(o)

        editor.putString(key, json)
        // apply updates the in-memory copy at once and writes to disk asynchronously, so no write
        // result is reported.
        editor.apply()
    }

    override fun putString(key: String, value: String) {
        val editor = prefs.edit()
        editor.putString(key, value)
        editor.apply()
    }

    override fun putBoolean(key: String, value: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    override fun <T> get(key: String, classOfT: Class<T>): T? {
        val builder = Gson()
        var tpe: T? = null
        val json = prefs.getString(key, "") ?: return tpe

        // Malformed JSON, or JSON that does not fit classOfT, yields null rather than an
        // exception.
        tpe = try {
            builder.fromJson(json, classOfT)
        } catch (e: Exception) {
            null
        }
        return tpe
    }

    override fun getBoolean(key: String, def: Boolean): Boolean {
        return prefs.getBoolean(key, def)
    }

    override fun getString(key: String, def: String?): String {
        // A null default is treated as an empty string, so this never returns null.
        return prefs.getString(key, def ?: "") ?: ""
    }
}
