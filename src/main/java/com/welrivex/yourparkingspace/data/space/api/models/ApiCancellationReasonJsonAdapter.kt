/*
 * Converts between JSON objects and ApiCancellationReason values, where all four keys are required
 * and none may be null. The reader matches each key against a fixed option list and keeps each
 * parsed value in a local. It builds the object only after the closing brace, once it can check
 * that every key was seen. The writer emits the same four keys in a fixed order.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiCancellationReasonJsonAdapter(moshi: Moshi) : JsonAdapter<ApiCancellationReason>() {
  /**
   * Key order here fixes the indexes that selectName returns in fromJson, so the when branches 0
   * to 3 must stay in step with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "value",
      "driver_additional_text", "parent_id")

  /**
   * One Int adapter serves id, driver_additional_text and parent_id; the "id" name only labels it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ApiCancellationReason").append(')') }

  public override fun fromJson(reader: JsonReader): ApiCancellationReason {
    var id: Int? = null
    var value_: String? = null
    var additionalText: Int? = null
    var parentId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a known key fails at once, while a repeated key just overwrites the
        // earlier value.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        2 -> additionalText = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("additionalText",
            "driver_additional_text", reader)
        3 -> parentId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentId",
            "parent_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so construction throws naming both the
    // property and the JSON key, for example when an object lacks parent_id.
    return ApiCancellationReason(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        additionalText = additionalText ?: throw Util.missingProperty("additionalText",
            "driver_additional_text", reader),
        parentId = parentId ?: throw Util.missingProperty("parentId", "parent_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiCancellationReason?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("driver_additional_text")
    intAdapter.toJson(writer, value_.additionalText)
    writer.name("parent_id")
    intAdapter.toJson(writer, value_.parentId)
    writer.endObject()
  }
}
