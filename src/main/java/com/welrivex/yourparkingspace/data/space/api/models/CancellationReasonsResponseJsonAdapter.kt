/*
 * Reads and writes CancellationReasonsResponse as a JSON object whose one required key, data,
 * holds an array of cancellation reasons. Parsing of the elements is left to a list adapter
 * obtained from Moshi. This adapter handles only the surrounding object: it skips unknown keys and
 * rejects a data value that is null or missing.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [CancellationReasonsResponse].
 *
 * @see CancellationReasonsResponse
 */
class CancellationReasonsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CancellationReasonsResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("data")

    /**
     * Types.newParameterizedType builds List<ApiCancellationReason> as a runtime type, so Moshi
     * returns an adapter that parses every element as an ApiCancellationReason rather than a raw
     * List adapter.
     */
    private val listOfApiCancellationReasonAdapter: JsonAdapter<List<ApiCancellationReason>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ApiCancellationReason::class.java),
            emptySet(), "data"
        )

    override fun fromJson(reader: JsonReader): CancellationReasonsResponse {
        var data: List<ApiCancellationReason>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = listOfApiCancellationReasonAdapter.fromJson(reader)
                    if (data == null) {
                        // The error names the property data_, while the JSON key is data.
                        throw Util.unexpectedNull("data_", "data", reader)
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
        // An object with no data key, such as {}, ends here with missingProperty.
        return CancellationReasonsResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CancellationReasonsResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // The list is written under data in the same form fromJson reads.
        writer.beginObject()
        writer.name("data")
        listOfApiCancellationReasonAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "CancellationReasonsResponse" + ")"
    }
}
