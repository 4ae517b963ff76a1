/*
 * Reads and writes a rate object whose three fields are all required; a missing field or an
 * explicit null raises a JsonDataException through the Util helpers. Keys may arrive in any order,
 * and unknown keys are skipped with their values. Writing emits all three fields.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiMppTariffRateJsonAdapter(
        moshi: Moshi
): JsonAdapter<ApiMppTariffRate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "units", "ticks")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    /**
     * One Int adapter serves both units and ticks.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "units")

    override fun toString(): String = "GeneratedJsonAdapter(ApiMppTariffRate)"

    override fun fromJson(reader: JsonReader): ApiMppTariffRate {
        // Each result stays null until its name is read, which is how missing fields are detected
        // after the loop.
        var result0: String? = null
        var result1: Int? = null
        var result2: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value.
                0 -> result0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                1 -> result1 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("units",
                        "units", reader)
                2 -> result2 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticks",
                        "ticks", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // E.g. an object with only type and units fails here, with ticks reported as missing.
        return ApiMppTariffRate(
                type = result0 ?: throw Util.missingProperty("type", "type", reader),
                units = result1 ?: throw Util.missingProperty("units", "units", reader),
                ticks = result2 ?: throw Util.missingProperty("ticks", "ticks", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiMppTariffRate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("units")
        // Output uses the same key names as the options list, so the written JSON reads back
        // through fromJson.
        intAdapter.toJson(writer, value_.units)
        writer.name("ticks")
        intAdapter.toJson(writer, value_.ticks)
        writer.endObject()
    }
}
