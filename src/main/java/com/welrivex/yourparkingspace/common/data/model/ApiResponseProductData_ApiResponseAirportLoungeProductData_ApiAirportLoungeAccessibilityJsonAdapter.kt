/*
 * Maps the lounge accessibility object, with a boolean "accessible" and a string "message", to
 * ApiAirportLoungeAccessibility and back. Both fields are nullable, so unlike the product and
 * airport adapters nothing is required: an absent key and an explicit null both leave the field
 * null. toJson writes accessible and then message.
 */
package com.welrivex.yourparkingspace.common.data.model

import com.welrivex.yourparkingspace.common.data.model.ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirportLoungeAccessibility
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiResponseProductData_ApiResponseAirportLoungeProductData_ApiAirportLoungeAccessibilityJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiAirportLoungeAccessibility>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accessible", "message")

    /**
     * javaObjectType asks Moshi for the boxed java.lang.Boolean type, which matches the nullable
     * Boolean local it fills.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "accessible")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message")

    override fun fromJson(reader: JsonReader): ApiAirportLoungeAccessibility {
        reader.beginObject()
        var accessible: Boolean? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check, so {"accessible": null} and an object without the key
                // produce the same result.
                0 -> accessible = booleanAdapter.fromJson(reader)
                1 -> message = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps an unrecognised key from
                    // disturbing the parsing of the keys that follow it.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before construction, so the reader is left positioned after this
        // object for the enclosing adapter.
        reader.endObject()
        return ApiAirportLoungeAccessibility(
                accessible = accessible,
                message = message
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiAirportLoungeAccessibility?) {
        // A null accessibility value itself is rejected; only its fields may be null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessible")
        booleanAdapter.toJson(writer, value.accessible)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(110) {
            append("GeneratedJsonAdapter(").append("ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirportLoungeAccessibility").append(')')
        }
    }
}
