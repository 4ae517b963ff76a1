/*
 * Reads and writes ApiPostBookingProductVariantQuote with the JSON names "value", "errors",
 * "error" and "convenience_fee". Only errors is non-nullable. It starts as false, so a missing
 * field reads as false, but an explicit null throws. The other three accept both a JSON null and a
 * missing field as null. For example, {"value": 500, "other": 1} reads as value 500, errors false,
 * error null and convenienceFee null.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts

import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPostBookingProductVariantQuoteJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiPostBookingProductVariantQuote>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "errors", "error",
      "convenience_fee")

  /**
   * Shared by value and convenience_fee. Int::class.javaObjectType asks Moshi for the boxed
   * Integer adapter so that null can pass through.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "value")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "errors")

  private val nullableApiErrorAdapter: JsonAdapter<ApiError?> = moshi.adapter(ApiError::class.java,
      emptySet(), "error")

  override fun toString(): String = buildString(55) {
    append("GeneratedJsonAdapter(").append("ApiPostBookingProductVariantQuote").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiPostBookingProductVariantQuote {
    var value: Int? = null
    // The starting values match the data class defaults, and they are the ones passed on whenever
    // a field is absent.
    var errors: Boolean = false
    var error: ApiError? = null
    var convenienceFee: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value = nullableIntAdapter.fromJson(reader)
        // A primitive-style Boolean adapter can still return null for a JSON null, and that null
        // is rejected here.
        1 -> errors = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors",
            "errors", reader)
        // The nested error object is read by Moshi's ApiError adapter, and a JSON null is kept as
        // null.
        2 -> error = nullableApiErrorAdapter.fromJson(reader)
        3 -> convenienceFee = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Skipping both the name and the value keeps the reader in step when the server adds
          // fields.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is passed explicitly, so the constructor defaults are never used, and any
    // missing field takes its starting value from above.
    return ApiPostBookingProductVariantQuote(
        value = value,
        errors = errors,
        error = error,
        convenienceFee = convenienceFee
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiPostBookingProductVariantQuote?) {
    // A null value cannot be written by this adapter and needs nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    nullableIntAdapter.toJson(writer, value_.value)
    writer.name("errors")
    booleanAdapter.toJson(writer, value_.errors)
    writer.name("error")
    nullableApiErrorAdapter.toJson(writer, value_.error)
    // The Kotlin property convenienceFee is written back under its JSON name. Whether null fields
    // appear in the output depends on the writer's serializeNulls setting.
    writer.name("convenience_fee")
    nullableIntAdapter.toJson(writer, value_.convenienceFee)
    writer.endObject()
  }
}
