/*
 * Converts ApiProductVariantQuote to and from JSON, reading value, errors, error and
 * convenience_fee, with the last mapped onto convenienceFee. Decoding uses the same present-key
 * bitmask scheme as the other quote adapters. A fully populated object goes through the primary
 * constructor, and a partial one goes through a cached reflective constructor that applies the
 * class defaults. errors is the only non-nullable property, so it is the only key whose explicit
 * null is rejected.
 */
package com.welrivex.yourparkingspace.data.space.api.models.quote

import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiProductVariantQuoteJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiProductVariantQuote>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "errors", "error",
      "convenience_fee")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
      emptySet(), "value")

  /**
   * A primitive Boolean adapter, so a JSON null for errors is not turned into false but makes
   * fromJson throw.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "errors")

  private val nullableApiErrorAdapter: JsonAdapter<ApiError?> =
      moshi.adapter<ApiError?>(ApiError::class.java, emptySet(), "error")

  @Volatile
  private var constructorRef: Constructor<ApiProductVariantQuote>? = null

  override fun toString(): String =
      buildString(44) {append("GeneratedJsonAdapter(").append("ApiProductVariantQuote").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiProductVariantQuote {
    var value: Double? = null
    // Starts at false, but when errors is absent its mask bit stays set, so on the constructor
    // path the declared default is what applies.
    var errors: Boolean? = false
    var error: ApiError? = null
    var convenienceFee: Double? = null
    // Each cleared bit marks an optional parameter that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          value = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          errors = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors",
              "errors", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          error = nullableApiErrorAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          convenienceFee = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with bits 0 to 3 (1, 2, 4, 8) cleared, so all four keys were read and errors is
    // non-null, which means the elvis never triggers. Example: {"value": 3.5} leaves the mask at
    // -2, sending errors, error and convenienceFee to their defaults.
    if (mask0 == -16) {
      return ApiProductVariantQuote(
          value = value,
          errors = errors ?: false,
          error = error,
          convenienceFee = convenienceFee
      )
    } else {
      // Missing optional parameters are filled in by the constructor's defaults
      val localConstructor: Constructor<ApiProductVariantQuote> = this.constructorRef
          ?: ApiProductVariantQuote::class.java.getDeclaredConstructor(Double::class.javaObjectType,
              Boolean::class.javaPrimitiveType, ApiError::class.java, Double::class.javaObjectType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // errors is passed boxed; when its mask bit is set, Kotlin's defaults constructor ignores
      // the argument and uses the declared default instead.
      return localConstructor.newInstance(
          value,
          errors,
          error,
          convenienceFee,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApiProductVariantQuote?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order; null values for value, error and convenience_fee follow
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("value")
    nullableDoubleAdapter.toJson(writer, value_.value)
    writer.name("errors")
    booleanAdapter.toJson(writer, value_.errors)
    writer.name("error")
    nullableApiErrorAdapter.toJson(writer, value_.error)
    writer.name("convenience_fee")
    nullableDoubleAdapter.toJson(writer, value_.convenienceFee)
    writer.endObject()
  }
}
