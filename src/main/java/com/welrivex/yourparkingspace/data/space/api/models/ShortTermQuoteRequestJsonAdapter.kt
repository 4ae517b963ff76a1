/*
 * Converts ShortTermQuoteRequest to and from JSON objects with Moshi. fromJson reads keys in any
 * order, skips unknown ones, and records in a bit mask which defaulted arguments were present.
 * toJson always writes all eight keys in declaration order. The member adapters are fetched from
 * the Moshi instance once, at construction, and reused in both directions. Kotlin's
 * default-arguments constructor is looked up by reflection only when some defaulted key is absent,
 * and is then kept in constructorRef.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShortTermQuoteRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ShortTermQuoteRequest>() {
  /**
   * The key order here fixes the indexes that selectName returns, so the when branches in fromJson
   * must keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "book_now", "terms_and_conditions_accepted", "skip_availability", "skip_rounding", "pay_by_phone", "products")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "start")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "bookNow")

  private val listOfApiRequestProductVariantAdapter: JsonAdapter<List<ApiRequestProductVariant>> =
      moshi.adapter<List<ApiRequestProductVariant>>(Types.newParameterizedType(List::class.java, ApiRequestProductVariant::class.java),
      emptySet(), "products")

  /**
   * Cached after the first reflective lookup. It is volatile so that a reference stored by one
   * thread is seen by others, and a concurrent first call at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ShortTermQuoteRequest>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ShortTermQuoteRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): ShortTermQuoteRequest {
    var start: String? = null
    var end: String? = null
    var bookNow: Boolean? = false
    var termsAccepted: Boolean? = false
    var skipAvailability: Boolean? = false
    var skipRounding: Boolean? = false
    var payByPhone: Boolean? = false
    var products: List<ApiRequestProductVariant>? = null
    // Bit i set means constructor parameter i was absent and should take its Kotlin default. All
    // 32 bits start set, and each read of a defaulted key clears its bit: bookNow is parameter 2,
    // so it clears 0x4.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a non-null property throws instead of being stored. start and end have
        // no defaults, so they are checked again after the loop for being absent.
        0 -> start = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
        1 -> end = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
        2 -> {
          bookNow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookNow",
              "book_now", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          termsAccepted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("termsAccepted",
              "terms_and_conditions_accepted", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          skipAvailability = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skipAvailability",
              "skip_availability", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          skipRounding = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skipRounding",
              "skip_rounding", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          payByPhone = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payByPhone",
              "pay_by_phone", reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          products = listOfApiRequestProductVariantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products",
              "products", reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff03 means bits 2 through 7 were all cleared, so every defaulted key was present. Bits
    // 0 and 1 belong to start and end and are never cleared.
    if (mask0 == 0xffffff03.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ShortTermQuoteRequest(
          start = start ?: throw Util.missingProperty("start", "start", reader),
          end = end ?: throw Util.missingProperty("end", "end", reader),
          bookNow = bookNow!!,
          termsAccepted = termsAccepted!!,
          skipAvailability = skipAvailability!!,
          skipRounding = skipRounding!!,
          payByPhone = payByPhone!!,
          products = products!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<ShortTermQuoteRequest> = this.constructorRef ?:
        ShortTermQuoteRequest::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: JSON with only start, end and book_now leaves mask0 as 0xfffffffb. The constructor
    // then takes bookNow from the JSON but uses true for termsAccepted, false for the other flags
    // and an empty products list, ignoring the values passed here. The trailing null fills the
    // marker parameter.
    return localConstructor.newInstance(
        start ?: throw Util.missingProperty("start", "start", reader),
        end ?: throw Util.missingProperty("end", "end", reader),
        bookNow,
        termsAccepted,
        skipAvailability,
        skipRounding,
        payByPhone,
        products,
        mask0,
        null
    )
  }

  /**
   * Emits every property, defaults included, so the output always has all eight keys. A null
   * request throws unless the adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ShortTermQuoteRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    stringAdapter.toJson(writer, value_.start)
    writer.name("end")
    stringAdapter.toJson(writer, value_.end)
    writer.name("book_now")
    booleanAdapter.toJson(writer, value_.bookNow)
    writer.name("terms_and_conditions_accepted")
    booleanAdapter.toJson(writer, value_.termsAccepted)
    writer.name("skip_availability")
    booleanAdapter.toJson(writer, value_.skipAvailability)
    writer.name("skip_rounding")
    booleanAdapter.toJson(writer, value_.skipRounding)
    writer.name("pay_by_phone")
    booleanAdapter.toJson(writer, value_.payByPhone)
    writer.name("products")
    listOfApiRequestProductVariantAdapter.toJson(writer, value_.products)
    writer.endObject()
  }
}
