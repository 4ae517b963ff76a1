/*
 * Converts ApiFeatureSwitch to and from a JSON object with one required boolean field, enabled.
 * fromJson walks the object and skips unknown names and their values. It throws if enabled is null
 * or never appears. toJson writes the flag back under the same name.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

internal class ApiFeatureSwitchJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiFeatureSwitch>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled")

  /**
   * Built from the primitive boolean type, so the result is a non-null Boolean.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  override fun fromJson(reader: JsonReader): ApiFeatureSwitch {
    var enabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example {"enabled": null} throws here, while {"other": 1} passes the loop and then
        // throws missingProperty below.
        0 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
            "enabled", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiFeatureSwitch(
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiFeatureSwitch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }

  /**
   * 38 is the length of GeneratedJsonAdapter(ApiFeatureSwitch): 21 + 16 + 1 characters.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ApiFeatureSwitch").append(')')
  }
}
