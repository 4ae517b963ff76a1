/*
 * Converts OpenBarrierRequest to and from JSON with four snake_case keys. Every field is required
 * and none has a default, so fromJson needs no mask and no reflective constructor. It gathers
 * nullable locals, skips unknown keys and calls the constructor directly, throwing for a missing
 * key. toJson writes the four keys in declaration order.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OpenBarrierRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OpenBarrierRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("device_id","space_id","booking_id","vehicle_registration")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "deviceId")

    /**
     * This adapter is shared by space_id and booking_id, which are both Long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "spaceId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vrn")

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(").append("OpenBarrierRequest").append(')') }

    override fun fromJson(reader: JsonReader): OpenBarrierRequest {
        // Nullable locals let an absent key be told apart from a real zero value.
        var deviceId: Int? = null
        var spaceId: Long? = null
        var bookingId: Long? = null
        var vrn: String? = null
        reader.beginObject()
        // A repeated key simply overwrites its local, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for any field throws unexpectedNull immediately instead of being
                // treated as absent.
                0 -> deviceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                    "device_id", reader)

                1 -> spaceId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spaceId",
                    "space_id", reader)

                2 -> bookingId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookingId",
                    "booking_id", reader)

                3 -> vrn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vrn",
                    "vehicle_registration", reader)
            }
        }
        reader.endObject()
        // Missing keys are checked in parameter order, so only the first one is reported. For
        // example, {"device_id":3,"space_id":10,"booking_id":20} fails with missingProperty for
        // vrn (vehicle_registration).
        return OpenBarrierRequest(
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader),
                spaceId = spaceId ?: throw Util.missingProperty("spaceId", "space_id", reader),
                bookingId = bookingId ?: throw Util.missingProperty("bookingId", "booking_id", reader),
                vrn = vrn ?: throw Util.missingProperty("vrn", "vehicle_registration", reader)
            )
    }

    override fun toJson(writer: JsonWriter, value_: OpenBarrierRequest?) {
        // Null is refused here; callers that need to write JSON null must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device_id")
        intAdapter.toJson(writer, value_.deviceId)
        writer.name("space_id")
        longAdapter.toJson(writer, value_.spaceId)
        writer.name("booking_id")
        longAdapter.toJson(writer, value_.bookingId)
        writer.name("vehicle_registration")
        stringAdapter.toJson(writer, value_.vrn)
        writer.endObject()
    }
}
