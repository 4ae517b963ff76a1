/*
 * Reads and writes ApiLocation as a JSON object with "latitude" and "longitude" numbers, through
 * one shared double adapter. Both keys are required and there is no default of 0.0, so
 * {"latitude":51.5} fails with missingProperty for longitude. Unknown keys are skipped, and a
 * repeated key keeps its last value.
 */
package com.welrivex.yourparkingspace.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiLocationJsonAdapter(moshi: Moshi) : JsonAdapter<ApiLocation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java, emptySet(), "latitude")

    override fun fromJson(reader: JsonReader): ApiLocation? {
        reader.beginObject()
        var latitude: Double? = null
        var longitude: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                else -> {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiLocation(
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
        )
    }

    /**
     * A null value is rejected here; the message points to Moshi's nullSafe wrapper for writing
     * nulls.
     */
    override fun toJson(writer: JsonWriter, value_: ApiLocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.endObject()
    }

    /**
     * 33 is 21 characters of prefix, 11 of "ApiLocation" and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("ApiLocation")
        append(')')
    }
}
