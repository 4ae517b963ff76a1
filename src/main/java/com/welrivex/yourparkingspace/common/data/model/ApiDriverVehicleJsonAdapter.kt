/*
 * Converts an ApiDriverVehicle to and from a JSON object with the keys "vrm", "colour", "make" and
 * "model", using Moshi's streaming reader and writer. fromJson collects each field into a local
 * and builds the object only after the whole JSON object has been read. Only "vrm" is required;
 * the other three may be absent or null.
 */
package com.welrivex.yourparkingspace.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiDriverVehicleJsonAdapter(moshi: Moshi) : JsonAdapter<ApiDriverVehicle>() {
    /**
     * selectName returns the position in this list, so 0 is "vrm" and 3 is "model". Reordering the
     * list means reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vrm", "colour", "make", "model")
    private val vrmAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "vrm")
    /**
     * Also reads and writes make and model, since all three are nullable strings.
     */
    private val colourAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "colour")

    override fun fromJson(reader: JsonReader): ApiDriverVehicle? {
        reader.beginObject()
        var vrm: String? = null
        var colour: String? = null
        var make: String? = null
        var model: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> vrm = vrmAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vrm", "vrm", reader)
                1 -> colour = colourAdapter.fromJson(reader)
                2 -> make = colourAdapter.fromJson(reader)
                3 -> model = colourAdapter.fromJson(reader)
                else -> {
                    // selectName returns -1 for an unknown key and does not consume it, so the
                    // name is skipped first and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null for "vrm" fails at the read above with unexpectedNull. A missing "vrm" fails
        // here with missingProperty.
        return ApiDriverVehicle(
                vrm = vrm ?: throw Util.missingProperty("vrm", "vrm", reader),
                colour = colour,
                make = make,
                model = model
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiDriverVehicle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vrm")
        vrmAdapter.toJson(writer, value_.vrm)
        writer.name("colour")
        colourAdapter.toJson(writer, value_.colour)
        writer.name("make")
        colourAdapter.toJson(writer, value_.make)
        writer.name("model")
        colourAdapter.toJson(writer, value_.model)
        writer.endObject()
    }

    /**
     * The capacity 38 is 21 characters of prefix, 16 of "ApiDriverVehicle" and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("ApiDriverVehicle")
        append(')')
    }
}
