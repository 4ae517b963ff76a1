/*
 * Maps AnprSessionRequest to and from a one-key JSON object in which the Kotlin property vrn
 * appears as "vehicle_reg". The key is required: a JSON null throws unexpectedNull while reading,
 * and an absent key throws missingProperty after endObject. Error messages name both vrn and
 * vehicle_reg so either side can be traced.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnprSessionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AnprSessionRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("vehicle_reg")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "vrn")

    /**
     * 40 is the output length: 21 for "GeneratedJsonAdapter(", 18 for "AnprSessionRequest" and 1
     * for ")".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AnprSessionRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): AnprSessionRequest {
        var vrn: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The elvis check turns a JSON null into an error instead of letting null reach
                // the non-null vrn.
                0 -> vrn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vrn",
                        "vehicle_reg", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // vrn is still null here only if "vehicle_reg" never appeared.
        return AnprSessionRequest(vrn = vrn ?: throw Util.missingProperty("vrn", "vehicle_reg", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AnprSessionRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicle_reg")
        stringAdapter.toJson(writer, value.vrn)
        writer.endObject()
    }
}
