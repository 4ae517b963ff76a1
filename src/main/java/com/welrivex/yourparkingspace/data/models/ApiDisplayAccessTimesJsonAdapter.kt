/*
 * Maps ApiDisplayAccessTimes to and from a JSON object with optional "start", "end" and
 * "recurs_on" strings. fromJson clears one bit in mask0 for each key it reads. If all three keys
 * appeared it calls the direct constructor; otherwise it uses a cached reflective constructor that
 * fills the absent parameters from their defaults. toJson writes all three keys in the same order.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST")
public class ApiDisplayAccessTimesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiDisplayAccessTimes>() {
    /**
     * Indices 0, 1 and 2 follow this order and must match the bit that each branch below clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "recurs_on")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "start")

    /**
     * Looked up once, on the first partial object; volatile publishes it to other threads, and a
     * race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApiDisplayAccessTimes>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ApiDisplayAccessTimes").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiDisplayAccessTimes {
        var start: String? = null
        var end: String? = null
        var recursOn: String? = null
        // Bit 0 tracks start, bit 1 end and bit 2 recursOn; a bit still set at the end means that
        // key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    start = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    end = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    recursOn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 7.inv() is -8, the value with the low three bits cleared. Example: reading only start
        // and recurs_on gives -1 and -2 and -5 = -6, so the defaults path runs and end takes its
        // default of null.
        if (mask0 == 7.inv()) {
            // All parameters with defaults are set
            return ApiDisplayAccessTimes(
                start,
                end,
                recursOn
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ApiDisplayAccessTimes> = this.constructorRef ?:
                ApiDisplayAccessTimes::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and mask0 tells the constructor which
            // arguments to replace with defaults.
            return localConstructor.newInstance(
                start,
                end,
                recursOn,
                mask0,
                null
            )
        }
    }

    /**
     * Null input throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ApiDisplayAccessTimes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        nullableStringAdapter.toJson(writer, value_.start)
        writer.name("end")
        nullableStringAdapter.toJson(writer, value_.end)
        writer.name("recurs_on")
        nullableStringAdapter.toJson(writer, value_.recursOn)
        writer.endObject()
    }
}
