/*
 * Reads and writes ApiPostBookingProductQuoteRequest as a JSON object with a single "products"
 * array. Each element goes through the List<ApiProductQuote> adapter that Moshi resolves. Unknown
 * fields are skipped, and the array is required on read.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiPostBookingProductQuoteRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiPostBookingProductQuoteRequest>() {
  /**
   * The only name in this list, so selectName returns 0 for "products" and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("products")

  /**
   * The element type is built with Types.newParameterizedType because a plain List class would
   * lose the ApiProductQuote element type.
   */
  private val listOfApiProductQuoteAdapter: JsonAdapter<List<ApiProductQuote>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiProductQuote::class.java),
      emptySet(), "products")

  override fun toString(): String = buildString(55) {
    append("GeneratedJsonAdapter(").append("ApiPostBookingProductQuoteRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiPostBookingProductQuoteRequest {
    var products: List<ApiProductQuote>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // "products": null throws unexpectedNull, so an empty request needs an empty array rather
        // than a null.
        0 -> products = listOfApiProductQuoteAdapter.fromJson(reader) ?: throw
        Util.unexpectedNull("products", "products", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body with no "products" field, such as {}, throws missingProperty rather than producing an
    // empty list.
    return ApiPostBookingProductQuoteRequest(
        products = products ?: throw Util.missingProperty("products", "products", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiPostBookingProductQuoteRequest?) {
    // The writer always emits the "products" name followed by the whole list.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("products")
    listOfApiProductQuoteAdapter.toJson(writer, value_.products)
    writer.endObject()
  }
}
