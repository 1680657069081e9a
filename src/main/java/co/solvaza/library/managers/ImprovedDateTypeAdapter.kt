/*
 * Reads and writes java.util.Date as JSON strings for Gson; FACTORY builds a new adapter only when
 * the requested raw type is exactly Date. read turns a JSON null into null and passes any string
 * to parseDate, while write emits a JSON null or the UTC pattern from createFormat. The three
 * DateFormat fields belong to each instance and are shared by parsing and writing, so both paths
 * are synchronized.
 */
package co.solvaza.library.managers

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import unnamed.cast
import unnamed.logError

class ImprovedDateTypeAdapter() : TypeAdapter<Date>() {

    companion object {
        @JvmField
        val FACTORY: TypeAdapterFactory = object : TypeAdapterFactory {
            override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
                // The raw-type match is exact, so subclasses of Date get null and Gson tries its
                // other factories.
                return if (type.rawType == Date::class.java) {
                    ImprovedDateTypeAdapter().cast<TypeAdapter<T>>()
                } else {
                    null
                }
            }
        }

        /**
         * The default pattern writes a literal Z rather than an offset, so the UTC zone set below
         * is what makes that letter accurate; a custom pattern also gets UTC.
         */
        fun createFormat(pattern: String = "yyyy-MM-dd'T'HH:mm:ss'Z'"): DateFormat {
            val simpleDateFormat = SimpleDateFormat(pattern, Locale.US)
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            return simpleDateFormat
        }
    }

    private val usDateFormat: DateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US)
    private val chineseDateFormat: DateFormat =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.TRADITIONAL_CHINESE)
    private val isoDateFormat: DateFormat = createFormat()

    /**
     * Tries epoch milliseconds (with dots removed) first, then the known date formats in turn;
     * returns null when none of them match.
     */
    @Synchronized
    fun parseDate(dateString: String): Date? {
        return try {
            // Dots are stripped before the Long parse, so "1.5" becomes 15 milliseconds after the
            // epoch; any exception here, not only a parse error, falls through to the formats.
            Date(dateString.replace(".", "", false).toLong())
        } catch (e: Exception) {
            try {
                chineseDateFormat.parse(dateString)
            } catch (e: ParseException) {
                try {
                    usDateFormat.parse(dateString)
                } catch (e: ParseException) {
                    try {
                        isoDateFormat.parse(dateString)
                    } catch (e: ParseException) {
                        // Only reached after all three formats fail; read then returns null, the
                        // same as for a JSON null.
                        e.logError()
                        null
                    }
                }
            }
        }
    }

    override fun read(reader: JsonReader): Date? {
        return if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            null
        } else {
            val dateString: String = reader.nextString()
            parseDate(dateString)
        }
    }

    @Synchronized
    override fun write(writer: JsonWriter, value: Date?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(isoDateFormat.format(value))
        }
    }
}
