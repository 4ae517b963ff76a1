/*
 * Reads and writes ApiAirportLoungeUpdateResponse as a JSON object with the keys "message" and
 * "success". Both values go through nullable adapters, so a missing key or a JSON null simply
 * leaves that field null, and absence never makes the read fail. Unknown keys are skipped.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiAirportLoungeUpdateResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiAirportLoungeUpdateResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("message", "success")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "message")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "success")

    override fun toString(): String = "GeneratedJsonAdapter(${"ApiAirportLoungeUpdateResponse"})"
    override fun fromJson(reader: JsonReader): ApiAirportLoungeUpdateResponse {
        reader.beginObject()
        var message: String? = null
        var success: Boolean? = null
        while (reader.hasNext()) {
            // Results 0 and 1 follow the order of the names in options, and -1 marks any
            // unrecognized key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> message = nullableStringAdapter.fromJson(reader)
                1 -> success = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"success": true} yields message = null and success = true.
        return ApiAirportLoungeUpdateResponse(message, success)
    }

    override fun toJson(writer: JsonWriter, value_: ApiAirportLoungeUpdateResponse?) {
        // Null values must be handled by wrapping this adapter with nullSafe(); otherwise this
        // throws.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }
}
