/*
 * Reads and writes an ApiExampleProductData as a JSON object holding one required string under the
 * key type, using Moshi.
 */
package com.welrivex.yourparkingspace.common.data.model

import com.welrivex.yourparkingspace.common.data.model.ApiRequestProductData.ApiExampleProductData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRequestProductData_ApiExampleProductDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiExampleProductData>() {
  val options: JsonReader.Options = JsonReader.Options.of("type")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun toString(): String = "GeneratedJsonAdapter(ApiRequestProductData.ApiExampleProductData)"

  override fun fromJson(reader: JsonReader): ApiExampleProductData {
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Only the key type is recognised, as index 0; every other key is skipped, and if type
      // repeats, the last value wins.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no type key fails here with a missing-property error, while an explicit null
    // fails earlier inside the loop.
    return ApiExampleProductData(type = type ?: throw Util.missingProperty("type", "type",
        reader))
  }

  override fun toJson(writer: JsonWriter, value: ApiExampleProductData?) {
    // A null value is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
