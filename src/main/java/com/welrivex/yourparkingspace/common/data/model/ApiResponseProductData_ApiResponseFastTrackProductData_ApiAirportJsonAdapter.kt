/*
 * Reads and writes the fast-track airport object for Moshi, mapping the JSON keys code, terminal
 * and name onto ApiAirport. fromJson collects each known key into a local variable and skips all
 * other keys. It builds the object only after the whole JSON object has been consumed, so a
 * missing required key is reported after endObject. toJson writes all three keys in a fixed order.
 */
package com.welrivex.yourparkingspace.common.data.model

import com.welrivex.yourparkingspace.common.data.model.ApiResponseProductData.ApiResponseFastTrackProductData.ApiAirport
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiResponseProductData_ApiResponseFastTrackProductData_ApiAirportJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiAirport>() {
  /**
   * Order matters: selectName returns 0 for code, 1 for terminal and 2 for name, and these indexes
   * must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "terminal", "name")

  /**
   * Both required strings, code and name, use this adapter. A JSON null for either is rejected by
   * the elvis throws in fromJson, not by this adapter.
   */
  private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

  private val terminalAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "terminal")

  /**
   * 87 is the exact length: 21 characters of prefix, 65 of qualified type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(87) {
      append("GeneratedJsonAdapter(").append("ApiResponseProductData.ApiResponseFastTrackProductData.ApiAirport").append(')') }

  override fun fromJson(reader: JsonReader): ApiAirport {
    var code: String? = null
    var terminal: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> terminal = terminalAdapter.fromJson(reader)
        2 -> name = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiAirport(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        terminal = terminal,
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiAirport?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("terminal")
    terminalAdapter.toJson(writer, value_.terminal)
    writer.name("name")
    codeAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
