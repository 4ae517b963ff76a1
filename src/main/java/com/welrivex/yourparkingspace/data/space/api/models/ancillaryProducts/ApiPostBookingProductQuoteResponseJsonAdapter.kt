/*
 * Reads and writes ApiPostBookingProductQuoteResponse as a JSON object holding a "data" array of
 * ApiPostBookingProductQuote. Each element goes through ApiPostBookingProductQuoteJsonAdapter, so
 * every element must carry id, key and quote. Unlike the request adapter, a missing array becomes
 * an empty list.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiPostBookingProductQuoteResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiPostBookingProductQuoteResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * The parameterized List type keeps ApiPostBookingProductQuote as the element type when Moshi
   * looks up the adapter.
   */
  private val listOfApiPostBookingProductQuoteAdapter: JsonAdapter<List<ApiPostBookingProductQuote>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      ApiPostBookingProductQuote::class.java), emptySet(), "data")

  override fun toString(): String = buildString(56) {
    append("GeneratedJsonAdapter(").append("ApiPostBookingProductQuoteResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiPostBookingProductQuoteResponse {
    var data_: List<ApiPostBookingProductQuote>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // "data": null still throws. The error names the property "data_" and the JSON field
        // "data".
        0 -> data_ = listOfApiPostBookingProductQuoteAdapter.fromJson(reader) ?: throw
        Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Names other than "data" are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing field falls back to listOf(), so {} reads as a response with an empty data list.
    return ApiPostBookingProductQuoteResponse(
        data = data_ ?: listOf()
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiPostBookingProductQuoteResponse?) {
    // The list is written as given, so an empty list is written as [].
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfApiPostBookingProductQuoteAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
