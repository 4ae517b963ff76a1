/*
 * Moshi adapter for the fast-track product details object, which holds only an optional name.
 * fromJson reads that one key and discards every other key, and toJson writes the single name key.
 */
package com.welrivex.yourparkingspace.common.data.model

import com.welrivex.yourparkingspace.common.data.model.ApiResponseProductData.ApiResponseFastTrackProductData.ApiProductDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiResponseProductData_ApiResponseFastTrackProductData_ApiProductDetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiProductDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The capacity of 94 is 21 prefix characters, plus the 72-character type name, plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(94) {
      append("GeneratedJsonAdapter(").append("ApiResponseProductData.ApiResponseFastTrackProductData.ApiProductDetails").append(')') }

  override fun fromJson(reader: JsonReader): ApiProductDetails {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and an absent key both leave name null. If the key appears more than once,
        // the last value wins.
        0 -> name = nameAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiProductDetails(
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiProductDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    // A null name is handed to the writer, which keeps or drops the pair depending on its
    // serializeNulls setting.
    nameAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
