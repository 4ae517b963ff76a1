/*
 * Converts ApiMultiQuotes to and from JSON objects whose keys match the property names exactly:
 * quotes, totalValue, serviceFee, currency and overallTotalProductsValue. fromJson reads each key
 * that is present through a nested adapter and clears one mask bit per key. If every key appeared,
 * the primary constructor is called. Otherwise a cached reflective constructor receives the mask,
 * so the class defaults fill the gaps. toJson writes all five keys in the same order.
 */
package com.welrivex.yourparkingspace.data.space.api.models.quote

import com.welrivex.yourparkingspace.data.models.ApiCurrency
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiMultiQuotesJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMultiQuotes>() {
  /**
   * The index order here drives the when branches in fromJson and the mask bit positions 0 to 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("quotes", "totalValue",
      "serviceFee", "currency", "overallTotalProductsValue")

  /**
   * Built with a parameterized List type so that Moshi supplies the ApiMultiQuote adapter for each
   * element of the quotes array.
   */
  private val nullableListOfApiMultiQuoteAdapter: JsonAdapter<List<ApiMultiQuote>?> =
      moshi.adapter<List<ApiMultiQuote>?>(Types.newParameterizedType(List::class.java,
      ApiMultiQuote::class.java), emptySet(), "quotes")

  /**
   * This single Double adapter decodes and encodes totalValue, serviceFee and
   * overallTotalProductsValue.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "totalValue")

  private val nullableApiCurrencyAdapter: JsonAdapter<ApiCurrency?> =
      moshi.adapter<ApiCurrency?>(ApiCurrency::class.java, emptySet(), "currency")

  /**
   * Filled on the first partial object and then reused; volatile so that other threads see the
   * stored constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ApiMultiQuotes>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ApiMultiQuotes").append(')') }

  override fun fromJson(reader: JsonReader): ApiMultiQuotes {
    var quotes: List<ApiMultiQuote>? = null
    var totalValue: Double? = null
    var serviceFee: Double? = null
    var currency: ApiCurrency? = null
    var overallTotalProductsValue: Double? = null
    // Each cleared bit marks an optional parameter that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unlike ApiMultiQuote, every property here is nullable and optional, so no key is required
      // and explicit nulls are accepted without error.
      when (reader.selectName(options)) {
        0 -> {
          quotes = nullableListOfApiMultiQuoteAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          totalValue = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          serviceFee = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          currency = nullableApiCurrencyAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          overallTotalProductsValue = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Keys not in options return -1; both the name and its value are discarded so that
          // parsing continues past them.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 is -1 with bits 0 to 4 (1, 2, 4, 8, 16) cleared, meaning all five keys were read.
    // Example: a body with only quotes and currency gives -1 & ~1 & ~8 = -10, so totalValue,
    // serviceFee and overallTotalProductsValue take their defaults through the constructor below.
    if (mask0 == -32) {
      return ApiMultiQuotes(
          quotes = quotes,
          totalValue = totalValue,
          serviceFee = serviceFee,
          currency = currency,
          overallTotalProductsValue = overallTotalProductsValue
      )
    } else {
      // Missing optional parameters are filled in by the constructor's defaults
      val localConstructor: Constructor<ApiMultiQuotes> = this.constructorRef
          ?: ApiMultiQuotes::class.java.getDeclaredConstructor(List::class.java,
              Double::class.javaObjectType, Double::class.javaObjectType, ApiCurrency::class.java,
              Double::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask is followed by a null marker, matching the trailing Int and marker parameters of
      // the reflected constructor.
      return localConstructor.newInstance(
          quotes,
          totalValue,
          serviceFee,
          currency,
          overallTotalProductsValue,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApiMultiQuotes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null-valued properties are written or omitted according to the writer's serializeNulls
    // setting.
    writer.beginObject()
    writer.name("quotes")
    nullableListOfApiMultiQuoteAdapter.toJson(writer, value_.quotes)
    writer.name("totalValue")
    nullableDoubleAdapter.toJson(writer, value_.totalValue)
    writer.name("serviceFee")
    nullableDoubleAdapter.toJson(writer, value_.serviceFee)
    writer.name("currency")
    nullableApiCurrencyAdapter.toJson(writer, value_.currency)
    writer.name("overallTotalProductsValue")
    nullableDoubleAdapter.toJson(writer, value_.overallTotalProductsValue)
    writer.endObject()
  }
}
