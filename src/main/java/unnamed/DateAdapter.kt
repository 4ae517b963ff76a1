/*
 * Converts Date values to and from JSON strings for Gson using a month name, day, year and time
 * layout. Reading picks a 12-hour pattern when the text contains AM or PM in any case, and a
 * 24-hour one otherwise. It tries UK month names first and English ones second. Writing always
 * uses the 24-hour form and emits JSON null for a null date.
 */
package unnamed

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateAdapter : JsonDeserializer<Date>, JsonSerializer<Date> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext?): Date? {
        val inputJson = json.asString
        // For "Jan 05, 2020 03:04:05 PM" the split yields two pieces, so the pattern with "a" is
        // chosen.
        val format = if (inputJson.split("AM", "PM", ignoreCase = true).size > 1) "MMM dd, yyyy hh:mm:ss a" else "MMM dd, yyyy HH:mm:ss"

        try {
            val formatter = SimpleDateFormat(format, Locale.UK)
            return formatter.parse(inputJson)
        } catch (e: ParseException) {
            val formatter = SimpleDateFormat(format, Locale.ENGLISH)
            return formatter.parse(inputJson)
        }
    }

    override fun serialize(src: Date?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return if (src != null) {
            val format = "MMM dd, yyyy HH:mm:ss"
            val formatter = SimpleDateFormat(format, Locale.UK)
            val timeStampStr = formatter.format(src)
            JsonPrimitive(timeStampStr)
        } else {
            JsonNull.INSTANCE
        }
    }
}
