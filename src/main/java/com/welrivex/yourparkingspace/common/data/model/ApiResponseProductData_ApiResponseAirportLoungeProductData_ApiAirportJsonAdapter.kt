/*
 * Reads and writes the airport object, which has two required string keys, code and name. fromJson
 * uses one shared string adapter for both keys; it rejects an explicit null as soon as it reads it
 * and rejects an absent key only after the object closes. toJson emits code and then name.
 */
package com.welrivex.yourparkingspace.common.data.model

import com.welrivex.yourparkingspace.common.data.model.ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirport
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiResponseProductData_ApiResponseAirportLoungeProductData_ApiAirportJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiAirport>() {
    /**
     * Index 0 is code and index 1 is name, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    override fun fromJson(reader: JsonReader): ApiAirport {
        reader.beginObject()
        var code: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"code": null} fails immediately with unexpectedNull, whereas a missing "name"
                // gets through the loop and fails at construction with missingProperty.
                0 -> code = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiAirport(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiAirport?) {
        // A null airport is rejected here; writing a nullable airport requires wrapping this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String {
        // The 91 is only a capacity hint for the builder.
        return buildString(91) {
            append("GeneratedJsonAdapter(").append("ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirport").append(')')
        }
    }
}
