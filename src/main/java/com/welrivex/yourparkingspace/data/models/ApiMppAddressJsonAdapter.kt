/*
 * Reads and writes ApiMppAddress as a JSON object keyed line_1, line_2, town_city and postal_code.
 * fromJson reads the object once, keeps each known value in a local and clears a bit in mask0 for
 * each key it sees. It then builds the result with the plain constructor, or with the Kotlin
 * defaults constructor, looked up once and cached, when some key was absent. toJson writes all
 * four names in a fixed order.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiMppAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiMppAddress>() {
    /**
     * selectName returns the position of the matching name here, so the when branches below depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("line_1", "line_2", "town_city",
            "postal_code")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "line1")

    /**
     * Volatile so a constructor found on one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApiMppAddress>? = null

    /**
     * Capacity 35 is the exact length: 21 for the prefix, 13 for the class name and 1 for the
     * bracket.
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("ApiMppAddress").append(')') }

    override fun fromJson(reader: JsonReader): ApiMppAddress {
        var line1: String? = null
        var line2: String? = null
        var city: String? = null
        var postcode: String? = null
        // All bits start set, and bit n is cleared when the n-th key appears, even with a JSON
        // null; a repeated key just overwrites the local.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // line1
                    line1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    // line2
                    line2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    // city
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    // postcode
                    postcode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This matches only when bits 0 to 3 are all cleared. For example, with only line_1 and
        // town_city present mask0 is 0xfffffffa, so the reflective path runs and the set bits 1
        // and 3 make line2 and postcode take their defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ApiMppAddress(
                line1 = line1,
                line2 = line2,
                city = city,
                postcode = postcode
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ApiMppAddress> = this.constructorRef ?:
                    ApiMppAddress::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter of the defaults constructor.
            return localConstructor.newInstance(
                line1,
                line2,
                city,
                postcode,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiMppAddress?) {
        // A null input is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("line_1")
        nullableStringAdapter.toJson(writer, value_.line1)
        writer.name("line_2")
        nullableStringAdapter.toJson(writer, value_.line2)
        writer.name("town_city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("postal_code")
        nullableStringAdapter.toJson(writer, value_.postcode)
        writer.endObject()
    }
}
