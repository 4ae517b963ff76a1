/*
 * Reads and writes an ApiCurrency as a JSON object with optional "value" and "locale" strings.
 * fromJson walks the object once and records in a bitmask which keys appeared. It then calls
 * either the plain constructor or a cached reflective constructor that lets absent parameters take
 * their declared defaults. toJson names both keys in a fixed order.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ApiCurrencyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiCurrency>() {
    /**
     * The order here fixes the indices selectName returns: 0 for "value" and 1 for "locale".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "locale")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "value")

    /**
     * Filled on the first read that lacks a key; volatile so other threads see the cached
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ApiCurrency>? = null

    /**
     * 33 is the exact length of the built text, so the builder is sized once.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ApiCurrency").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiCurrency {
        var value_: String? = null
        var locale: String? = null
        // Starts with every bit set, and each key read clears its bit, so an explicit JSON null
        // still counts as present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    value_ = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    locale = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: if only "value" is read, mask0 is -2, not -4, so the reflective path runs with
        // bit 1 still set and locale takes its default.
        if (mask0 == 3.inv()) {
            // All parameters with defaults are set
            return ApiCurrency(
                value_,
                locale
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ApiCurrency> = this.constructorRef ?:
                ApiCurrency::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                value_,
                locale,
                mask0,
                null
            )
        }
    }

    /**
     * Null input throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ApiCurrency?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value_.locale)
        writer.endObject()
    }
}
