/*
 * Moshi adapter that turns a JSON object with keys id, name, capacity and image_url into
 * ApiUberType and back. All four keys are required. fromJson rejects a JSON null for any of them
 * as it is read, reports any key still missing once the object ends, and skips unknown keys. A
 * single String adapter handles all three string fields.
 */
package com.welrivex.yourparkingspace.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiUberTypeJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUberType>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "capacity",
      "image_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * javaPrimitiveType selects Moshi's int adapter, so capacity must be a JSON number that fits in
   * an Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "capacity")

  /**
   * 33 is the exact length: 21 characters of prefix, 11 for ApiUberType and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ApiUberType").append(')') }

  override fun fromJson(reader: JsonReader): ApiUberType {
    var id: String? = null
    var name: String? = null
    var capacity: Int? = null
    var imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> capacity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("capacity",
            "capacity", reader)
        3 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "image_url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in argument order, so if both id and capacity are absent the error names id.
    return ApiUberType(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        capacity = capacity ?: throw Util.missingProperty("capacity", "capacity", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader)
    )
  }

  /**
   * A null value throws at once; to write nullable values, wrap this adapter with nullSafe(), as
   * the message says.
   */
  override fun toJson(writer: JsonWriter, value_: ApiUberType?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("capacity")
    intAdapter.toJson(writer, value_.capacity)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.endObject()
  }
}
