/*
 * Converts ApiVehicleRequestData to and from a JSON object with the keys make, model and colour,
 * all handled by one non-null string adapter. Reading collects values into locals in any order,
 * skips unknown keys, and keeps the last value when a key repeats. Each key is required: a JSON
 * null fails at once with unexpectedNull, and a key never seen fails with missingProperty once the
 * object has closed. With no defaults, the constructor is called directly, with no mask or
 * reflection.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiVehicleRequestDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiVehicleRequestData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("make", "model", "colour")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "make")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ApiVehicleRequestData").append(')') }

  override fun fromJson(reader: JsonReader): ApiVehicleRequestData {
    var make: String? = null
    var model: String? = null
    var colour: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Example: {"make":null} throws here, before model or colour is read.
        0 -> make = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("make", "make",
            reader)
        1 -> model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model", "model",
            reader)
        2 -> colour = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colour", "colour",
            reader)
      }
    }
    reader.endObject()
    return ApiVehicleRequestData(
        make = make ?: throw Util.missingProperty("make", "make", reader),
        model = model ?: throw Util.missingProperty("model", "model", reader),
        colour = colour ?: throw Util.missingProperty("colour", "colour", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiVehicleRequestData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes the three keys in the fixed order make, model, colour.
    writer.beginObject()
    writer.name("make")
    stringAdapter.toJson(writer, value_.make)
    writer.name("model")
    stringAdapter.toJson(writer, value_.model)
    writer.name("colour")
    stringAdapter.toJson(writer, value_.colour)
    writer.endObject()
  }
}
