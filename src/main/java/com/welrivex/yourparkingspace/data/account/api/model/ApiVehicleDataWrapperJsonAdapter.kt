/*
 * Converts ApiVehicleDataWrapper to and from a JSON object whose only recognised key is "data".
 * The nested object is passed to the adapter Moshi supplies for ApiVehicleData, and unknown keys
 * are skipped. The field is required: an explicit null throws unexpectedNull during the loop, and
 * a missing key throws missingProperty after the object closes, both naming the property "data_".
 * If "data" repeats, the last value wins.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiVehicleDataWrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiVehicleDataWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<ApiVehicleData> =
      moshi.adapter<ApiVehicleData>(ApiVehicleData::class.java, emptySet(), "data")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ApiVehicleDataWrapper").append(')') }

  override fun fromJson(reader: JsonReader): ApiVehicleDataWrapper {
    var data: ApiVehicleData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
      }
    }
    reader.endObject()
    return ApiVehicleDataWrapper(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiVehicleDataWrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // The nested object is written by the same dataAdapter that reads it.
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
