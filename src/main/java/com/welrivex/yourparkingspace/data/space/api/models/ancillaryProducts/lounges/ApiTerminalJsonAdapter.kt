/*
 * Reads and writes ApiTerminal as a JSON object with two required string keys, code and name.
 * fromJson collects the values while it scans the keys and builds the model only after the object
 * closes, so both keys must have appeared by then. toJson writes them back in the same order.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiTerminalJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiTerminal>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "code", 
      "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ApiTerminal").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiTerminal {
    var code: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once with unexpectedNull, while an absent key is
        // caught later by missingProperty; for example, {"name":"T1"} parses up to endObject and
        // then fails for code.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiTerminal(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  /**
   * Throws on a null model instead of writing a JSON null; wrap the adapter with nullSafe() to
   * allow null.
   */
  override fun toJson(writer: JsonWriter, value_: ApiTerminal?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
