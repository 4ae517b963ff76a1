/*
 * Maps ApiUpdatedVehicleRequest to and from {"custom_data": {...}}, handing the nested object to
 * Moshi's ApiVehicleRequestData adapter. Unknown keys are skipped on read. "custom_data" must
 * appear with a non-null value or parsing throws.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiUpdatedVehicleRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiUpdatedVehicleRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("custom_data")

  /**
   * Looked up once per adapter instance, so the nested format is whatever Moshi's
   * ApiVehicleRequestData adapter reads and writes. The "vehicleData" argument is the Kotlin
   * property name, not the JSON key.
   */
  private val vehicleDataAdapter: JsonAdapter<ApiVehicleRequestData> =
      moshi.adapter(ApiVehicleRequestData::class.java, emptySet(), "vehicleData")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ApiUpdatedVehicleRequest").append(')') }

  public override fun fromJson(reader: JsonReader): ApiUpdatedVehicleRequest {
    var vehicleData: ApiVehicleRequestData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here, and the error names both the property "vehicleData" and the
          // key "custom_data".
          vehicleData = vehicleDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleData",
              "custom_data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiUpdatedVehicleRequest(
        vehicleData = vehicleData ?: throw Util.missingProperty("vehicleData", "custom_data",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiUpdatedVehicleRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("custom_data")
    vehicleDataAdapter.toJson(writer, value_.vehicleData)
    writer.endObject()
  }
}
