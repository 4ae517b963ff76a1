/*
 * Reads and writes ApiAirport as a JSON object whose "code" and "name" keys are both required,
 * non-null strings. fromJson matches each key against a prebuilt options table and gathers the
 * values into locals. It builds the object only after the closing brace. So a JSON null throws at
 * once, while a missing key throws at the end. toJson rejects a null value and writes both keys in
 * a fixed order.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiAirportJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiAirport>() {
    /**
     * Key order sets the indices selectName returns: "code" is 0 and "name" is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "code")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ApiAirport").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiAirport {
        var code: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the later value overwrites the earlier one; only a key that
        // never appeared fails here.
        return ApiAirport(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiAirport?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
