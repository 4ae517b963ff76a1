/*
 * Converts ApiVehicleDefaultRequest to and from a JSON object with one boolean field named
 * "default". Reading walks the object's names and matches each against a prebuilt options table.
 * The value itself is handed to a primitive Boolean adapter obtained from the supplied Moshi
 * instance. Writing emits that same single field through the same adapter, so both directions
 * share one key spelling.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiVehicleDefaultRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiVehicleDefaultRequest>() {
    /**
     * selectName returns 0 for "default" and -1 for any other name, which drives the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("default")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(), "default")

    override fun fromJson(reader: JsonReader): ApiVehicleDefaultRequest {
        // Stays null until the field is read, so an object without "default" fails at the
        // constructor call with missingProperty.
        var _default: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here rather than treated as absent; if the
                    // key repeats, the last value wins.
                    _default = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("default", "default", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed with their values, so extra fields in the payload
                    // do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiVehicleDefaultRequest(
                _default ?: throw Util.missingProperty("default", "default", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiVehicleDefaultRequest?) {
        // Null input is refused; callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default")
        booleanAdapter.toJson(writer, value_.default)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiVehicleDefaultRequest)"
}
