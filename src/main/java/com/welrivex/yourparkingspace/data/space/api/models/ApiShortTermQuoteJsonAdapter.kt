/*
 * Converts ApiShortTermQuote to and from JSON objects with the keys value, serviceFee and
 * currency. fromJson reads the keys in any order, skips unknown ones, and records in a bitmask
 * which of the three appeared. It then builds the object directly if all three were seen, and
 * through the defaults constructor, found by reflection, otherwise. toJson writes the three keys
 * back in a fixed order.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.data.models.ApiCurrency
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApiShortTermQuoteJsonAdapter(moshi: Moshi) : JsonAdapter<ApiShortTermQuote>() {
  /**
   * Index 0 is value, 1 is serviceFee and 2 is currency; these must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "serviceFee", "currency")

  /**
   * value and serviceFee share this boxed Double adapter, so a JSON null for either decodes to
   * null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "value")

  private val nullableApiCurrencyAdapter: JsonAdapter<ApiCurrency?> =
      moshi.adapter(ApiCurrency::class.java, emptySet(), "currency")

  /**
   * This is filled the first time the defaults path runs and reused after that; concurrent first
   * calls may repeat the lookup and get the same result.
   */
  @Volatile
  private var constructorRef: Constructor<ApiShortTermQuote>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(ApiShortTermQuote)"

  public override fun fromJson(reader: JsonReader): ApiShortTermQuote {
    var `value`: Double? = null
    var `serviceFee`: Double? = null
    var `currency`: ApiCurrency? = null
    // Bit 0 stands for value, bit 1 for serviceFee and bit 2 for currency, and each stays set
    // until its key is read.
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
          `value` = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          `serviceFee` = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          `currency` = nullableApiCurrencyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are all cleared. For example, an object holding only value
    // leaves mask0 at 0xfffffffe, so serviceFee and currency take their defaults below.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set
      @Suppress("UNCHECKED_CAST")
      return ApiShortTermQuote(
        `value` = `value`,
        `serviceFee` = `serviceFee`,
        `currency` = `currency`
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<ApiShortTermQuote> = this.constructorRef ?:
        ApiShortTermQuote::class.java.getDeclaredConstructor(Double::class.javaObjectType,
        Double::class.javaObjectType, ApiCurrency::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The set bits in mask0 pick which parameters take defaults, and the final null fills the
    // constructor's marker parameter.
    return localConstructor.newInstance(
        `value`,
        `serviceFee`,
        `currency`,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiShortTermQuote?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in a fixed order, and null properties are passed through to the nested
    // adapters.
    writer.beginObject()
    writer.name("value")
    nullableDoubleAdapter.toJson(writer, value_.value)
    writer.name("serviceFee")
    nullableDoubleAdapter.toJson(writer, value_.serviceFee)
    writer.name("currency")
    nullableApiCurrencyAdapter.toJson(writer, value_.currency)
    writer.endObject()
  }
}
