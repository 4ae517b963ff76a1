/*
 * Converts ApiSize to and from a JSON object with keys "key" and "name", both handled by one
 * nullable String adapter from Moshi. fromJson clears bit 0 or bit 1 of mask0 as each key is read.
 * When both were seen, the constructor is called directly. Otherwise the cached defaults
 * constructor fills the missing properties with null. toJson writes both keys and passes null
 * values through to the writer.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiSizeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiSize>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "name")

    /**
     * One adapter serves both key and name because both have type String?; the "key" argument is
     * only a field-name label.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")

    @Volatile
    private var constructorRef: Constructor<ApiSize>? = null

    /**
     * 29 is the exact length of "GeneratedJsonAdapter(ApiSize)".
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("ApiSize").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiSize {
        var key: String? = null
        var name: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are skipped, so extra fields in the input
                    // don't stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"name": "x"} leaves 0xfffffffe, so the reflective path runs with bit 0 set and
        // key keeps its default null.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ApiSize(
                key = key,
                name = name
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ApiSize> = this.constructorRef ?:
                ApiSize::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                key,
                name,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiSize?) {
        // Throws rather than writing JSON null; wrap with nullSafe() to allow null values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value.key)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
