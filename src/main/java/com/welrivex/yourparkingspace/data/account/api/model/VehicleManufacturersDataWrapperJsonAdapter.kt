/*
 * Reads and writes the outer object of the vehicle manufacturer payload: a single required key,
 * data, whose value is parsed by the adapter Moshi supplies for VehicleManufacturersData.
 * Together, the three adapters expect a shape like {"data":{"conversions":{"thumb":"..."}}}.
 * Unknown keys at this level are skipped with their values, and writing emits only the data key.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VehicleManufacturersDataWrapperJsonAdapter(moshi: Moshi) :
        JsonAdapter<VehicleManufacturersDataWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "data")
    private val dataAdapter: JsonAdapter<VehicleManufacturersData> =
            moshi.adapter(VehicleManufacturersData::class.java, emptySet(), "data")
    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("VehicleManufacturersDataWrapper").append(')') }
    override fun fromJson(reader: JsonReader): VehicleManufacturersDataWrapper {
        var data: VehicleManufacturersData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors name the Kotlin property as data_ while the JSON key stays data, so the
                // messages show both spellings.
                0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VehicleManufacturersDataWrapper(
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * Null input throws, so wrap the adapter with nullSafe to allow writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: VehicleManufacturersDataWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
