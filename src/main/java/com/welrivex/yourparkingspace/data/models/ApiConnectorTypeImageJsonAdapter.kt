/*
 * Reads and writes ApiConnectorTypeImage JSON with two required string keys, active and inactive,
 * through one shared String adapter. Unknown keys are skipped, and the object is built after the
 * closing brace.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiConnectorTypeImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiConnectorTypeImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("active", "inactive")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "active")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ApiConnectorTypeImage").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiConnectorTypeImage {
        reader.beginObject()
        var active: String? = null
        var inactive: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with a JSON null fails at once with unexpectedNull instead of
                // being stored.
                0 -> active = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active",
                        "active", reader)
                1 -> inactive = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inactive",
                        "inactive", reader)
            }
        }
        reader.endObject()
        // A key absent from the input throws missingProperty. If a key appears twice, the last
        // value wins.
        return ApiConnectorTypeImage(
                active = active ?: throw Util.missingProperty("active", "active", reader),
                inactive = inactive ?: throw Util.missingProperty("inactive", "inactive", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiConnectorTypeImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Writes both keys in a fixed order, though reading does not depend on key order because
        // fromJson matches each name as it comes.
        writer.beginObject()
        writer.name("active")
        stringAdapter.toJson(writer, value_.active)
        writer.name("inactive")
        stringAdapter.toJson(writer, value_.inactive)
        writer.endObject()
    }
}
