/*
 * Moshi adapter for the envelope: it reads only the data key and delegates its value to the
 * ApiVehiclesResponse adapter from Moshi. It skips every other key, and writes back an object with
 * just data.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiVehiclesResponseWrapperJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiVehiclesResponseWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val apiVehiclesResponseAdapter: JsonAdapter<ApiVehiclesResponse> = moshi.adapter(
        ApiVehiclesResponse::class.java,
        emptySet(),
        "data",
    )

    override fun toString(): String = "GeneratedJsonAdapter(ApiVehiclesResponseWrapper)"

    override fun fromJson(reader: JsonReader): ApiVehiclesResponseWrapper {
        var data_: ApiVehiclesResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A data key present with a JSON null fails immediately with unexpectedNull, not
                // when the object is built.
                0 -> data_ = apiVehiclesResponseAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no data key at all, such as {}, throws missingProperty here once the
        // object is closed.
        return ApiVehiclesResponseWrapper(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiVehiclesResponseWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        apiVehiclesResponseAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
