/*
 * Converts ApiQuote to and from JSON, with a required currency string and an optional integer
 * value. fromJson rejects a null or absent currency but accepts a null or absent value, and toJson
 * writes both keys in the same order.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiQuoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiQuote>() {
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")

    /**
     * The boxed Int type means JSON null is accepted and yields a null value instead of an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "value")

    override fun toString(): String {
        // 30 is 21 for the prefix, 8 for the class name and 1 for the closing parenthesis.
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("ApiQuote").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ApiQuote {
        var currency: String? = null
        var value: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit "currency": null fails here, while a missing currency key fails
                    // later, after endObject.
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                            "currency", reader)
                }
                1 -> value = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"currency": "GBP"} builds an ApiQuote whose value is null.
        return ApiQuote(
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                value = value
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiQuote?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("value")
        nullableIntAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
