/*
 * Reads and writes ApiChargePointConnector as a JSON object whose four keys are all required.
 * fromJson fills nullable locals while walking the object and builds the connector only after each
 * one is set, so key order in the input does not matter. Unknown keys are skipped. toJson writes
 * the four keys in a fixed order.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiChargePointConnectorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiChargePointConnector>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "power", "status",
            "tethered")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "tethered")

    override fun toString(): String = "GeneratedJsonAdapter(ApiChargePointConnector)"

    override fun fromJson(reader: JsonReader): ApiChargePointConnector {
        // Null here means the key has not been seen yet, because the branches below never store a
        // null.
        var type: String? = null
        var power: String? = null
        var status: String? = null
        var tethered: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // When a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value fails at once with unexpectedNull,
                // which is a different error from missingProperty for an absent key.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)

                1 -> power = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("power", "power",
                        reader)

                2 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)

                3 -> tethered = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tethered",
                        "tethered", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent key throws missingProperty, and arguments are checked in order. For example,
        // an object with type, power and status but no tethered fails on tethered, and when
        // several keys are missing the first one in parameter order is reported.
        return ApiChargePointConnector(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                power = power ?: throw Util.missingProperty("power", "power", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                tethered = tethered ?: throw Util.missingProperty("tethered", "tethered", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiChargePointConnector?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("power")
        stringAdapter.toJson(writer, value_.power)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("tethered")
        booleanAdapter.toJson(writer, value_.tethered)
        writer.endObject()
    }
}
