/*
 * Reads and writes ApiProductQuoteResponse as a JSON object with the keys id, key and quote, and
 * hands quote to the ApiProductQuote adapter that Moshi supplies. All three properties are
 * required and non-null, so there is no bit mask and the constructor is called directly. A null
 * value throws unexpectedNull as soon as it is read, and an absent key throws missingProperty once
 * the object has ended.
 */
package com.welrivex.yourparkingspace.data.space.api.models.quote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiProductQuoteResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiProductQuoteResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "key", "quote")

  /**
   * A single String adapter serves both id and key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val apiProductQuoteAdapter: JsonAdapter<ApiProductQuote> =
      moshi.adapter(ApiProductQuote::class.java, emptySet(), "quote")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ApiProductQuoteResponse").append(')') }

  override fun fromJson(reader: JsonReader): ApiProductQuoteResponse {
    var id: String? = null
    var key: String? = null
    var quote: ApiProductQuote? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
              throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          key = stringAdapter.fromJson(reader)
          if (key == null) {
              throw Util.unexpectedNull("key", "key", reader)
          }
        }
        2 -> {
          quote = apiProductQuoteAdapter.fromJson(reader)
          if (quote == null) {
              throw Util.unexpectedNull("quote", "quote", reader)
          }
        }
        -1 -> {
          // Unknown keys and their values are dropped, so extra fields in the response do not make
          // parsing fail.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in the order id, key, quote, so when several keys are absent the error names
    // the first of them.
    return ApiProductQuoteResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        key = key ?: throw Util.missingProperty("key", "key", reader),
        quote = quote ?: throw Util.missingProperty("quote", "quote", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiProductQuoteResponse?) {
    // Null is rejected here; wrapping the adapter with nullSafe makes it write a JSON null
    // instead.
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("quote")
    apiProductQuoteAdapter.toJson(writer, value.quote)
    writer.endObject()
  }
}
