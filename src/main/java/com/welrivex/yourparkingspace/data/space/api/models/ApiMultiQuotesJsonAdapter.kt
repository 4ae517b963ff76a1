/*
 * Converts ApiMultiQuotes to and from JSON objects with the keys quotes, totalValue, serviceFee
 * and currency. fromJson reads the keys in any order and skips unknown ones. It passes each known
 * value to a nested adapter, which is taken from the Moshi instance when this adapter is built,
 * and it records in a bitmask which keys appeared. If all four keys were seen, it calls the
 * constructor directly. Otherwise it gives the mask to the Kotlin defaults constructor, found by
 * reflection and cached, so absent keys take their declared defaults.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.data.models.ApiCurrency
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApiMultiQuotesJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMultiQuotes>() {
  /**
   * The order of this list fixes the indices that selectName returns: 0 quotes, 1 totalValue, 2
   * serviceFee, 3 currency, and the when branches in fromJson depend on those indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("quotes", "totalValue", "serviceFee", "currency")

  private val nullableListOfApiMultiQuoteAdapter: JsonAdapter<List<ApiMultiQuote>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiMultiQuote::class.java),
      emptySet(), "quotes")

  /**
   * totalValue and serviceFee share this adapter, and the boxed Double type lets a JSON null
   * decode to null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "totalValue")

  private val nullableApiCurrencyAdapter: JsonAdapter<ApiCurrency?> =
      moshi.adapter(ApiCurrency::class.java, emptySet(), "currency")

  /**
   * This is looked up on the first object that needs defaults and reused after that; concurrent
   * first calls may each look it up, which costs time but yields the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ApiMultiQuotes>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(ApiMultiQuotes)"

  public override fun fromJson(reader: JsonReader): ApiMultiQuotes {
    var quotes: List<ApiMultiQuote>? = null
    var `totalValue`: Double? = null
    var `serviceFee`: Double? = null
    var `currency`: ApiCurrency? = null
    // Every bit starts set, and each branch clears its own bit, bit 0 for quotes through bit 3 for
    // currency. A set bit therefore means the key never appeared. A key given as JSON null still
    // clears its bit, so it keeps null instead of the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          quotes = nullableListOfApiMultiQuoteAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          `totalValue` = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          `serviceFee` = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          `currency` = nullableApiCurrencyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // As an example, JSON holding only quotes and currency leaves mask0 at 0xfffffff6, with bits 1
    // and 2 still set. This test then fails, and the defaults constructor fills in totalValue and
    // serviceFee.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set
      @Suppress("UNCHECKED_CAST")
      return ApiMultiQuotes(
        quotes = quotes,
        totalValue = `totalValue`,
        serviceFee = `serviceFee`,
        currency = `currency`
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<ApiMultiQuotes> = this.constructorRef ?:
        ApiMultiQuotes::class.java.getDeclaredConstructor(List::class.java, Double::class.javaObjectType,
        Double::class.javaObjectType, ApiCurrency::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the defaults constructor which parameters to replace with their defaults; the
    // trailing null fills its marker parameter.
    return localConstructor.newInstance(
        quotes,
        `totalValue`,
        `serviceFee`,
        `currency`,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiMultiQuotes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in a fixed order, and null properties are still handed to their nested
    // adapters.
    writer.beginObject()
    writer.name("quotes")
    nullableListOfApiMultiQuoteAdapter.toJson(writer, value_.quotes)
    writer.name("totalValue")
    nullableDoubleAdapter.toJson(writer, value_.totalValue)
    writer.name("serviceFee")
    nullableDoubleAdapter.toJson(writer, value_.serviceFee)
    writer.name("currency")
    nullableApiCurrencyAdapter.toJson(writer, value_.currency)
    writer.endObject()
  }
}
