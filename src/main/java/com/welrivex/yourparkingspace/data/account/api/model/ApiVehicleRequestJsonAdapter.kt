/*
 * Moshi adapter that converts an ApiVehicleRequest to and from a JSON object with the keys
 * reference, registration_number, default and custom_data. The constructor resolves a String, a
 * primitive Boolean and an ApiVehicleRequestData adapter from the supplied Moshi instance, and
 * fromJson and toJson share them. fromJson collects each known key into a local, skips unknown
 * keys, and builds the object after the closing brace. At that point reference,
 * registration_number and default must have been seen. toJson rejects a null request and writes
 * all four keys in a fixed order.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiVehicleRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiVehicleRequest>() {
    /**
     * selectName returns the position of a key in this list, so the order here fixes the 0 to 3
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("reference", "registration_number", "default", "custom_data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "reference",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "default",
    )

    /**
     * Declared nullable because custom_data is the one field that may be absent or null in the
     * JSON.
     */
    private val vehicleDataAdapter: JsonAdapter<ApiVehicleRequestData?> = moshi.adapter(
        ApiVehicleRequestData::class.java,
        emptySet(),
        "vehicleData",
    )

    override fun toString(): String = "GeneratedJsonAdapter(ApiVehicleRequest)"

    override fun fromJson(reader: JsonReader): ApiVehicleRequest {
        var reference: String? = null
        var vrn: String? = null
        var defaultVehicle: Boolean? = null
        var vehicleData: ApiVehicleRequestData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> reference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "reference",
                    "reference",
                    reader
                )
                1 -> vrn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "vrn",
                    "registration_number",
                    reader
                )
                2 -> defaultVehicle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "default",
                    "default",
                    reader
                )
                // Unlike the other branches, a JSON null here is accepted and leaves vehicleData
                // null.
                3 -> {
                    vehicleData = vehicleDataAdapter.fromJson(reader)
                }
                -1 -> {
                    // The name must be consumed before the value so the reader stays positioned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared throws missingProperty, whereas one that appeared
        // with a JSON null already threw unexpectedNull inside the loop.
        return ApiVehicleRequest(
            reference = reference ?: throw Util.missingProperty("reference", "reference", reader),
            vrn = vrn ?: throw Util.missingProperty("vrn", "registration_number", reader),
            default = defaultVehicle ?: throw Util.missingProperty(
                "default",
                "default",
                reader
            ),
            vehicleData = vehicleData
        )
    }

    /**
     * Output key names follow the JSON schema, so the vrn property is written under
     * registration_number and vehicleData under custom_data.
     */
    override fun toJson(writer: JsonWriter, value_: ApiVehicleRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reference")
        stringAdapter.toJson(writer, value_.reference)
        writer.name("registration_number")
        stringAdapter.toJson(writer, value_.vrn)
        writer.name("default")
        booleanAdapter.toJson(writer, value_.default)
        writer.name("custom_data")
        vehicleDataAdapter.toJson(writer, value_.vehicleData)
        writer.endObject()
    }
}
