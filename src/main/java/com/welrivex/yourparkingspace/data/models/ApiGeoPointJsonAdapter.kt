/*
 * Reads and writes a JSON object with required numeric lat and long keys. Names are matched
 * through options, and each value goes to one shared Double adapter. The point is built only after
 * the object closes, so key order does not matter. toJson writes lat, then long.
 */
package com.welrivex.yourparkingspace.data.models

import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiGeoPointJsonAdapter(moshi: Moshi) : JsonAdapter<ApiGeoPoint>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lat",
            "long")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "lat")

    override fun fromJson(reader: JsonReader): ApiGeoPoint {
        var lat: Double? = null
        var long: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for either key throws at once, while a key that is absent altogether
            // throws only at construction below. Unknown keys are skipped, name and value, so the
            // reader stays aligned.
            when (reader.selectName(options)) {
                0 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
                1 -> long = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("long", "long", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiGeoPoint(
                lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
                long = long ?: throw Util.missingProperty("long", "long", reader)
        )
    }

    /**
     * A null value is rejected, so callers that need null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ApiGeoPoint?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("long")
        doubleAdapter.toJson(writer, value_.long)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiGeoPoint)"
}
