/*
 * Subclassing TypeToken keeps List<String> available to Gson despite type erasure.
 */
package co.solvaza.library.managers

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
