/*
 * Reads and writes ApiMonetaryValue as a JSON object with the keys currency, value and locale. All
 * three are required and non-null, so fromJson has no default handling. It gathers the values,
 * skips unknown keys and calls the constructor directly, failing on any null or absent key. toJson
 * writes the three keys in the same order.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class ApiMonetaryValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiMonetaryValue>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currency", "value", "locale")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  /**
   * Reads value as a JSON number through Moshi's Int adapter, so the amount stays an integer with
   * no decimal conversion.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "value")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ApiMonetaryValue").append(')') }

  override fun fromJson(reader: JsonReader): ApiMonetaryValue {
    var currency: String? = null
    var value_: Int? = null
    var locale: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> currency = stringAdapter.fromJson(reader) ?: throw unexpectedNull("currency",
            "currency", reader)
        1 -> value_ = intAdapter.fromJson(reader) ?: throw unexpectedNull("value__", "value", reader)
        2 -> locale = stringAdapter.fromJson(reader) ?: throw unexpectedNull("locale", "locale",
            reader)
        else -> { }
      }
    }
    reader.endObject()
    // Absent keys are reported only here, after the whole object has been read, so a null for a
    // present key fails earlier, inside the loop.
    return ApiMonetaryValue(
        currency = currency ?: throw missingProperty("currency", "currency", reader),
        value = value_ ?: throw missingProperty("value__", "value", reader),
        locale = locale ?: throw missingProperty("locale", "locale", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiMonetaryValue?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("value")
    intAdapter.toJson(writer, value_.value)
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.endObject()
  }
}
