/*
 * Reads and writes VehicleManufacturersData as a JSON object with one required key, conversions,
 * whose object is handed to the adapter Moshi supplies for VehicleManufacturersConversions. That
 * adapter consumes the nested object up to its closing brace, so when it returns, this loop
 * continues with the next sibling key. Unknown keys are skipped along with their values.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VehicleManufacturersDataJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleManufacturersData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "conversions")
    private val conversionsAdapter: JsonAdapter<VehicleManufacturersConversions> =
            moshi.adapter(VehicleManufacturersConversions::class.java, emptySet(), "conversions")
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("VehicleManufacturersData").append(')') }
    override fun fromJson(reader: JsonReader): VehicleManufacturersData {
        var conversions: VehicleManufacturersConversions? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Either a JSON null value or a null returned by the nested adapter fails here
                // with an unexpected-null error.
                0 -> conversions = conversionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conversions",
                        "conversions", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no conversions key appeared, the local is still null and a missing-property error is
        // thrown instead of building the object.
        return VehicleManufacturersData(
                conversions = conversions ?: throw Util.missingProperty("conversions", "conversions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VehicleManufacturersData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conversions")
        conversionsAdapter.toJson(writer, value_.conversions)
        writer.endObject()
    }
}
