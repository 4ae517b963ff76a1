/*
 * Reads and writes ApiLongTermQuote as a JSON object with nine optional keys. fromJson stores each
 * matched key in a local variable and clears that key's bit in mask0. It then picks a path. When
 * all nine keys were seen it calls the constructor directly. Otherwise it calls the Kotlin
 * default-argument constructor through reflection, so absent keys take the class defaults; for
 * products that default is emptyList(). The reflected constructor is looked up once and cached in
 * constructorRef for later calls.
 */
package com.welrivex.yourparkingspace.data.space.api.models.quote

import com.welrivex.yourparkingspace.data.models.ApiCurrency
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "RedundantNullableReturnType", "UNCHECKED_CAST", "REDUNDANT_ELSE_IN_WHEN")
internal class ApiLongTermQuoteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiLongTermQuote>() {
  /**
   * Option index i matches bit i of mask0, so key order, when branches and mask constants must
   * stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "serviceFee", "deposit",
      "currency", "first_billing_date", "next_billing_date", "products", "totalProductsValue",
      "arrangementFee")

  /**
   * This one nullable Double adapter handles value, serviceFee, deposit, totalProductsValue and
   * arrangementFee.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "value")

  private val nullableApiCurrencyAdapter: JsonAdapter<ApiCurrency?> =
      moshi.adapter(ApiCurrency::class.java, emptySet(), "currency")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "firstBillingDate")

  private val listOfApiProductVariantQuoteResponseAdapter:
      JsonAdapter<List<ApiProductVariantQuoteResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ApiProductVariantQuoteResponse::class.java), emptySet(), "productVariantQuotes")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ApiLongTermQuote").append(')') }

  /**
   * The cache is volatile so other threads see a stored constructor. Concurrent first calls may
   * each look it up and store it.
   */
  @Volatile
  private var constructorRef: Constructor<ApiLongTermQuote>? = null

  public override fun fromJson(reader: JsonReader): ApiLongTermQuote {
    var value: Double? = null
    var serviceFee: Double? = null
    var deposit: Double? = null
    var currency: ApiCurrency? = null
    var firstBillingDate: String? = null
    var nextBillingDate: String? = null
    var productVariantQuotes: List<ApiProductVariantQuoteResponse>? = null
    var totalProductsValue: Double? = null
    var arrangementFee: Double? = null
    // All bits start set, and each matched key clears its own bit; a set bit later tells the
    // constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          value = nullableDoubleAdapter.fromJson(reader)
          // For example, reading value changes -1 (0xffffffff) to 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          serviceFee = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          deposit = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          currency = nullableApiCurrencyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          firstBillingDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          nextBillingDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // products may be absent but not an explicit null. A null throws here and never falls
          // back to emptyList().
          productVariantQuotes = listOfApiProductVariantQuoteResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productVariantQuotes", "products", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          totalProductsValue = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          arrangementFee = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffe00 only when all nine low bits were cleared, meaning every key
    // appeared. productVariantQuotes is then non-null, which is what makes the cast safe.
    if (mask0 == 0xfffffe00.toInt()) {
      return ApiLongTermQuote(
          value = value,
          serviceFee = serviceFee,
          deposit = deposit,
          currency = currency,
          firstBillingDate = firstBillingDate,
          nextBillingDate = nextBillingDate,
          productVariantQuotes = productVariantQuotes as List<ApiProductVariantQuoteResponse>,
          totalProductsValue = totalProductsValue,
          arrangementFee = arrangementFee
      )
    } else {
      // The reflected signature is the nine properties followed by an int mask and the
      // default-constructor marker. For example, a body with only value and products gives mask0
      // 0xffffffbe, so the other seven parameters take their defaults.
      @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?:
          ApiLongTermQuote::class.java.getDeclaredConstructor(Double::class.javaObjectType,
          Double::class.javaObjectType, Double::class.javaObjectType, ApiCurrency::class.java,
          String::class.java, String::class.java, List::class.java, Double::class.javaObjectType,
          Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The trailing null fills the marker parameter, which only serves to tell this constructor
      // apart from the regular one.
      return localConstructor.newInstance(
          value,
          serviceFee,
          deposit,
          currency,
          firstBillingDate,
          nextBillingDate,
          productVariantQuotes,
          totalProductsValue,
          arrangementFee,
          mask0,
          null
      )
    }
  }

  /**
   * All nine keys are written in a fixed order. Whether keys with null values appear in the output
   * depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: ApiLongTermQuote?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    nullableDoubleAdapter.toJson(writer, value_.value)
    writer.name("serviceFee")
    nullableDoubleAdapter.toJson(writer, value_.serviceFee)
    writer.name("deposit")
    nullableDoubleAdapter.toJson(writer, value_.deposit)
    writer.name("currency")
    nullableApiCurrencyAdapter.toJson(writer, value_.currency)
    writer.name("first_billing_date")
    nullableStringAdapter.toJson(writer, value_.firstBillingDate)
    writer.name("next_billing_date")
    nullableStringAdapter.toJson(writer, value_.nextBillingDate)
    writer.name("products")
    listOfApiProductVariantQuoteResponseAdapter.toJson(writer, value_.productVariantQuotes)
    writer.name("totalProductsValue")
    nullableDoubleAdapter.toJson(writer, value_.totalProductsValue)
    writer.name("arrangementFee")
    nullableDoubleAdapter.toJson(writer, value_.arrangementFee)
    writer.endObject()
  }
}
