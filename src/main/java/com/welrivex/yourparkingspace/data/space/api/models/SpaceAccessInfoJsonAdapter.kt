/*
 * Converts between a JSON object and SpaceAccessInfo through Moshi. The constructor fetches one
 * delegate adapter per value type, and fromJson and toJson pass each property through those
 * delegates. fromJson matches keys by their position in options, so when-branches 0 to 4 must
 * follow the order of the names listed there. All five properties are required and non-null, and
 * toJson writes them back in that same order.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SpaceAccessInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpaceAccessInfo>() {
    /**
     * The position of each name here is the index selectName returns, so reordering this list
     * changes which branch below handles which key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_space_id",
        "provider_id", "provider_name", "config", "devices")

    /**
     * Serves both access_space_id and provider_id, though it is labelled with the first property's
     * name.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "accessSpaceId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "providerName")

    private val spaceAccessInfoConfigAdapter: JsonAdapter<SpaceAccessInfoConfig> =
        moshi.adapter(SpaceAccessInfoConfig::class.java, emptySet(), "config")

    /**
     * Built from a parameterized List type so that Moshi supplies element conversion for
     * SpaceAccessInfoDevice.
     */
    private val listOfSpaceAccessInfoDeviceAdapter: JsonAdapter<List<SpaceAccessInfoDevice>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        SpaceAccessInfoDevice::class.java), emptySet(), "devices")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SpaceAccessInfo").append(')')
    }

    /**
     * Fills nullable locals while keys arrive in any order, then builds the object only after the
     * closing brace. A key holding JSON null fails at once with unexpectedNull. A key that never
     * appears fails with missingProperty only after the whole object has been read. A repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): SpaceAccessInfo {
        var accessSpaceId: Int? = null
        var providerId: Int? = null
        var providerName: String? = null
        var config: SpaceAccessInfoConfig? = null
        var devices: List<SpaceAccessInfoDevice>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accessSpaceId = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("accessSpaceId", "access_space_id", reader)
                1 -> providerId = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("providerId", "provider_id", reader)
                2 -> providerName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("providerName", "provider_name", reader)
                3 -> config = spaceAccessInfoConfigAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("config", "config", reader)
                4 -> devices = listOfSpaceAccessInfoDeviceAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("devices", "devices", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed as well, or the next selectName would meet a
                    // value where it expects a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SpaceAccessInfo(
            accessSpaceId = accessSpaceId ?: throw Util.missingProperty("accessSpaceId",
                "access_space_id", reader),
            providerId = providerId ?: throw Util.missingProperty("providerId", "provider_id",
                reader),
            providerName = providerName ?: throw Util.missingProperty("providerName",
                "provider_name", reader),
            config = config ?: throw Util.missingProperty("config", "config", reader),
            devices = devices ?: throw Util.missingProperty("devices", "devices", reader)
        )
    }

    /**
     * A null value is rejected rather than written as JSON null; wrapping this adapter with
     * nullSafe() is how nulls are allowed.
     */
    override fun toJson(writer: JsonWriter, value: SpaceAccessInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_space_id")
        intAdapter.toJson(writer, value.accessSpaceId)
        writer.name("provider_id")
        intAdapter.toJson(writer, value.providerId)
        writer.name("provider_name")
        stringAdapter.toJson(writer, value.providerName)
        writer.name("config")
        spaceAccessInfoConfigAdapter.toJson(writer, value.config)
        writer.name("devices")
        listOfSpaceAccessInfoDeviceAdapter.toJson(writer, value.devices)
        writer.endObject()
    }
}
