/*
 * Reads and writes ApiPostBookingProductQuote as a JSON object with the fields "id", "key" and
 * "quote". The two strings share one adapter, and the nested quote goes to the adapter Moshi
 * supplies for ApiPostBookingProductVariantQuote. fromJson fills local variables in any field
 * order and builds the object once the object ends. A field given as JSON null and a field left
 * out both throw, with different errors.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPostBookingProductQuoteJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiPostBookingProductQuote>() {
  /**
   * selectName returns the position in this list, so the branches 0, 1 and 2 in fromJson depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "key", "quote")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val apiPostBookingProductVariantQuoteAdapter: JsonAdapter<ApiPostBookingProductVariantQuote?> =
      moshi.adapter(ApiPostBookingProductVariantQuote::class.java, emptySet(), "quote")

  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("ApiPostBookingProductQuote").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiPostBookingProductQuote {
    var id: String? = null
    // Holds the "key" field, which is passed to the constructor as key.
    var master: String? = null
    var quote: ApiPostBookingProductVariantQuote? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull here, while a field that never appears is
        // caught after the loop by missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> master = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        2 -> quote = apiPostBookingProductVariantQuoteAdapter.fromJson(reader) ?: throw
        Util.unexpectedNull("quote", "quote", reader)
        -1 -> {
          // Names not in options return -1, and both the name and its value are skipped so that
          // unknown fields do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three fields are required, so the first one still null after the loop throws
    // missingProperty.
    return ApiPostBookingProductQuote(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        key = master ?: throw Util.missingProperty("key", "key", reader),
        quote = quote ?: throw Util.missingProperty("quote", "quote", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiPostBookingProductQuote?) {
    // A null value cannot be written by this adapter and needs nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("quote")
    apiPostBookingProductVariantQuoteAdapter.toJson(writer, value_.quote)
    writer.endObject()
  }
}
