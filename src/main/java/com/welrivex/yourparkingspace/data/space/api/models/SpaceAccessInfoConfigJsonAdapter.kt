/*
 * Reads and writes SpaceAccessInfoConfig as a JSON object whose only recognised key is
 * phoneNumber. fromJson skips unknown keys. An absent key and a JSON null both leave phoneNumber
 * null, so missing data never makes it throw.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SpaceAccessInfoConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SpaceAccessInfoConfig>() {
  /**
   * Matches the exact key phoneNumber, so a snake_case phone_number would be skipped as unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "phoneNumber")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SpaceAccessInfoConfig").append(')')
    }

  override fun fromJson(reader: JsonReader): SpaceAccessInfoConfig {
    var phoneNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> phoneNumber = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SpaceAccessInfoConfig(
        phoneNumber = phoneNumber
    )
  }

  /**
   * A null config throws unless the adapter is wrapped with nullSafe(). The key is always named,
   * but with a null phoneNumber Moshi's writer drops the pair unless serializeNulls is enabled.
   */
  override fun toJson(writer: JsonWriter, value_: SpaceAccessInfoConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value_.phoneNumber)
    writer.endObject()
  }
}
