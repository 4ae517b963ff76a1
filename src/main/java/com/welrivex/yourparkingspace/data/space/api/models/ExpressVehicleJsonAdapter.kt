/*
 * Maps ExpressVehicle to and from a JSON object whose single key, registration_number, holds the
 * vrn string; other keys are read and discarded. A null or missing registration_number fails
 * reading with a JsonDataException that names both the property and the JSON key.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExpressVehicleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExpressVehicle>() {
  /**
   * Index 0 is the only match; every other key yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("registration_number")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "vrn")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ExpressVehicle").append(')') }

  override fun fromJson(reader: JsonReader): ExpressVehicle {
    var vrn: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          vrn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vrn",
              "registration_number", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExpressVehicle(
        vrn = vrn ?: throw Util.missingProperty("vrn", "registration_number", reader)
    )
  }

  /**
   * Always writes exactly one key, registration_number, whatever keys the input had.
   */
  override fun toJson(writer: JsonWriter, value_: ExpressVehicle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("registration_number")
    stringAdapter.toJson(writer, value_.vrn)
    writer.endObject()
  }
}
