/*
 * Reads and writes VehicleManufacturersConversions as a JSON object with one required string key,
 * thumb, which is the innermost level of the vehicle manufacturer payload. Reading keeps the last
 * thumb value seen and skips any other key together with its value. Only after the object closes
 * does it check that the key was present.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VehicleManufacturersConversionsJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleManufacturersConversions>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "thumb")
    private val thumbAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "thumb")
    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("VehicleManufacturersConversions").append(')') }
    override fun fromJson(reader: JsonReader): VehicleManufacturersConversions {
        var thumb: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A thumb key holding JSON null throws here, while an absent key is reported later
                // as missing.
                0 -> thumb = thumbAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumb", "thumb", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VehicleManufacturersConversions(
                thumb = thumb ?: throw Util.missingProperty("thumb", "thumb", reader)
        )
    }

    /**
     * Writing a null value throws instead of emitting JSON null, so callers that need null must
     * wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: VehicleManufacturersConversions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("thumb")
        thumbAdapter.toJson(writer, value_.thumb)
        writer.endObject()
    }
}
