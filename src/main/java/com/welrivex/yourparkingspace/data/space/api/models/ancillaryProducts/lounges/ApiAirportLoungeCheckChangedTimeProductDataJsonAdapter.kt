/*
 * Converts ApiAirportLoungeCheckChangedTimeProductData to and from a JSON object with one required
 * key, "arrival". fromJson raises one error for an explicit null and a different one for an absent
 * key. toJson refuses a null object.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiAirportLoungeCheckChangedTimeProductDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiAirportLoungeCheckChangedTimeProductData>() {
    /**
     * Only "arrival" is matched; any other key yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("arrival")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "arrival")

    override fun toString(): String =
        buildString(65) {
            // Capacity 65 covers the 21-character prefix, the 43-character class name and the
            // closing parenthesis.
            append("GeneratedJsonAdapter(")
            append("ApiAirportLoungeCheckChangedTimeProductData")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ApiAirportLoungeCheckChangedTimeProductData {
        var arrival: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    arrival = stringAdapter.fromJson(reader)
                    // A key that is present with a null value fails here at once, as {"arrival":
                    // null} does. An empty object {} gets through the loop and fails later as
                    // missing.
                    if (arrival == null) {
                        throw Util.unexpectedNull(
                            "arrival", "arrival", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "arrival" appears several times, the last value read wins. If it never appeared,
        // missingProperty is thrown after the object has been closed.
        return ApiAirportLoungeCheckChangedTimeProductData(
                arrival = arrival ?: throw Util.missingProperty("arrival", "arrival", reader))
    }

    override fun toJson(writer: JsonWriter,
        value_: ApiAirportLoungeCheckChangedTimeProductData?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("arrival")
        stringAdapter.toJson(writer, value_.arrival)
        writer.endObject()
    }
}
