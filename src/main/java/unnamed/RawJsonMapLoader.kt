/*
 * When constructed, loads the raw resource whose id is adjust, parsed as a JSON object of string
 * keys and values, into map.
 */
package unnamed

import co.solvaza.library.views.BaseApplication
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.HashMap

class RawJsonMapLoader(val adjust: Int) {
    var map: HashMap<String, String> = hashMapOf()

    init {
        try {
            val ins = BaseApplication.instance.resources.openRawResource(adjust);
            BufferedReader(InputStreamReader(ins, Charsets.UTF_8)).use {
                val gson = Gson()
                map = gson.fromJson(it, StringMapTypeToken().type)
            }
        } catch (e: Exception) {
            logError(Exception("Adjust: ${e.message}"))
        }
    }

    class StringMapTypeToken : TypeToken<HashMap<String, String>>()
}
