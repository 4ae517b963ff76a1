/*
 * Writes and parses ApiUpdateVehicleDefaultRequest as {"default": <boolean>}. Parsing skips any
 * other keys and requires "default" to be present and non-null, while writing emits that single
 * key.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiUpdateVehicleDefaultRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiUpdateVehicleDefaultRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("default")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "default")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ApiUpdateVehicleDefaultRequest").append(')') }

  public override fun fromJson(reader: JsonReader): ApiUpdateVehicleDefaultRequest {
    // Nullable so that a missing key can be told apart from false once the loop ends.
    var default: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // For example {"default":null} throws here, while {"default":false} is accepted.
          default = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "default", "default", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiUpdateVehicleDefaultRequest(
        default = default ?: throw Util.missingProperty("default", "default",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiUpdateVehicleDefaultRequest?) {
    // A null value is rejected outright, so callers that need null output must wrap this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("default")
    booleanAdapter.toJson(writer, value_.default)
    writer.endObject()
  }
}
