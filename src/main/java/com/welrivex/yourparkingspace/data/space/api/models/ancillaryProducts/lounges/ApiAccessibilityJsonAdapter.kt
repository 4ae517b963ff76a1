/*
 * Reads and writes ApiAccessibility as a JSON object with the keys "accessible" and "message",
 * passing each value to a Moshi adapter that is looked up once at construction. Both keys are
 * optional, so fromJson never raises a missing-field error, and an absent key just leaves its
 * field null.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiAccessibilityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiAccessibility>() {
    /**
     * The order here must match the when branches in fromJson: 0 is "accessible" and 1 is
     * "message".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessible", "message")
    /**
     * The boxed Boolean class is used so that a JSON null can be held as a Kotlin null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "accessible")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String =
        buildString(38) {
            // Capacity 38 is the exact length: 21 characters of prefix, 16 for the class name and
            // one closing parenthesis.
            append("GeneratedJsonAdapter(")
            append("ApiAccessibility")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ApiAccessibility {
        var accessible: Boolean? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accessible = nullableBooleanAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed too, or the next selectName would land on it
                    // instead of on a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiAccessibility(accessible, message)
    }

    override fun toJson(writer: JsonWriter, value_: ApiAccessibility?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessible")
        nullableBooleanAdapter.toJson(writer, value_.accessible)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
