/*
 * Converts ApiStyle to and from a JSON object with the keys background_colour and text_colour,
 * reading both as nullable strings. It keeps no mask or reflected constructor because neither
 * ApiStyle property has a default. An absent key simply leaves its property null, so fromJson
 * always returns a non-null ApiStyle, and unknown keys are skipped.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ApiStyleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiStyle>() {
  /**
   * Index 0 fills backgroundColor and index 1 fills textColor in fromJson, so this order must stay
   * in step with the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("background_colour", "text_colour")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "backgroundColor")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ApiStyle").append(')') }

  override fun fromJson(reader: JsonReader): ApiStyle {
    var backgroundColor: String? = null
    var textColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> backgroundColor = nullableStringAdapter.fromJson(reader)
        1 -> textColor = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiStyle(
      backgroundColor = backgroundColor,
      textColor = textColor
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiStyle?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("background_colour")
    nullableStringAdapter.toJson(writer, value.backgroundColor)
    writer.name("text_colour")
    nullableStringAdapter.toJson(writer, value.textColor)
    writer.endObject()
  }
}
