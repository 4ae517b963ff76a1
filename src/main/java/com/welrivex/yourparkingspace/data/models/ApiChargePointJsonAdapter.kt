/*
 * Reads and writes ApiChargePoint as a JSON object, matching the seven snake_case keys by their
 * position in options and handing each value to a per-type adapter. fromJson collects values into
 * local nullables and builds the object only after the closing brace, so missing keys are found
 * after the loop rather than as they are read. toJson emits every key in a fixed order, nesting
 * the network and connector wrapper through their own adapters.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiChargePointJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiChargePoint>() {
    /**
     * Order matters here: selectName returns the index of the matching key, and fromJson's
     * branches 0 to 6 rely on it, so inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("device_id",
            "device_name", "status", "device_network", "lat", "lng", "connectors")

    /**
     * The three String fields share this adapter: device_id, device_name and status.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val apiChargePointNetworkAdapter: JsonAdapter<ApiChargePointNetwork> =
            moshi.adapter(ApiChargePointNetwork::class.java, emptySet(), "deviceNetwork")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "lat")

    private val apiChargePointConnectorWrapperAdapter: JsonAdapter<ApiChargePointConnectorWrapper>
            = moshi.adapter(ApiChargePointConnectorWrapper::class.java, emptySet(),
            "connectors")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ApiChargePoint").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiChargePoint {
        reader.beginObject()
        var id: String? = null
        var deviceName: String? = null
        var status: String? = null
        var deviceNetwork: ApiChargePointNetwork? = null
        var lat: Double? = null
        var lng: Double? = null
        var connectors: ApiChargePointConnectorWrapper? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws unexpectedNull here, which is separate from an
                // absent key, caught after the loop. The Kotlin property is title even though the
                // key is device_name.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "device_id", reader)
                1 -> deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "device_name", reader)
                2 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                3 -> deviceNetwork = apiChargePointNetworkAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("deviceNetwork", "device_network", reader)
                4 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
                5 -> lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader)
                6 -> connectors = apiChargePointConnectorWrapperAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("connectors", "connectors", reader)
            }
        }
        reader.endObject()
        // If any of the seven keys was never seen, missingProperty is thrown. If a key repeats,
        // the loop keeps the last value read.
        return ApiChargePoint(
                id = id ?: throw Util.missingProperty("id", "device_id", reader),
                title = deviceName ?: throw Util.missingProperty("title", "device_name", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                deviceNetwork = deviceNetwork ?: throw Util.missingProperty("deviceNetwork",
                        "device_network", reader),
                lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
                lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
                connectors = connectors ?: throw Util.missingProperty("connectors", "connectors", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiChargePoint?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Writes all seven keys in options order, mirroring the keys fromJson reads.
        writer.beginObject()
        writer.name("device_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("device_name")
        stringAdapter.toJson(writer, value_.title)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("device_network")
        apiChargePointNetworkAdapter.toJson(writer, value_.deviceNetwork)
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value_.lng)
        writer.name("connectors")
        apiChargePointConnectorWrapperAdapter.toJson(writer, value_.connectors)
        writer.endObject()
    }
}
