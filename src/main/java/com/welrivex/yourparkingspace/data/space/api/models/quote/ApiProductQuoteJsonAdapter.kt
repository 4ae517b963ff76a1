/*
 * Reads and writes ApiProductQuote as a JSON object with the keys value, errors and error.
 * fromJson fills local variables from whichever keys appear and records in a bit mask which of the
 * defaulted fields were present. If both were present, it calls the plain constructor. Otherwise
 * it calls the Kotlin defaults constructor, which is looked up by reflection and cached. A missing
 * or null value, or a null errors, throws Moshi's JsonDataException, and unknown keys are skipped.
 */
package com.welrivex.yourparkingspace.data.space.api.models.quote

import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiMppError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiProductQuoteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiProductQuote>() {
  /**
   * The position of each name here is the number selectName returns below, so reordering the names
   * without reordering the branches would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "errors", "error")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "value")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "errors")

  private val nullableApiMppErrorAdapter: JsonAdapter<ApiMppError?> =
      moshi.adapter(ApiMppError::class.java, emptySet(), "error")

  /**
   * Set by the first fromJson call that needs the defaults constructor; threads that race there
   * may each look it up, and any of their results serves.
   */
  @Volatile
  private var constructorRef: Constructor<ApiProductQuote>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ApiProductQuote").append(')') }

  override fun fromJson(reader: JsonReader): ApiProductQuote {
    var value__: Int? = null
    var errors: Boolean? = false
    var error: ApiMppError? = null
    // Starting with every bit set means every defaulted parameter takes its default; bit 1 stands
    // for errors and bit 2 for error.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          value__ = intAdapter.fromJson(reader)
          if (value__ == null) {
              throw Util.unexpectedNull("value__", "value", reader)
          }
        }
        1 -> {
          errors = booleanAdapter.fromJson(reader)
          if (errors == null) {
              throw Util.unexpectedNull("errors", "errors", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          error = nullableApiMppErrorAdapter.fromJson(reader)
          // An explicit JSON null still clears bit 2, so the constructor is given null rather than
          // the default, which is also null.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both keys were seen; with only value and
    // errors present the mask is 0xfffffffd, so the else branch runs and error takes its default.
    if (mask0 == 0xfffffff9.toInt()) {
      if (value__ == null) throw Util.missingProperty("value__", "value", reader)
      return ApiProductQuote(
        value = value__,
        errors = errors!!, // Non-null: starts as false and null values are rejected above
        error = error
      )
    } else {
      // Kotlin's synthetic defaults constructor: declared params, the bit mask, then the marker
      val localConstructor = constructorRef ?: ApiProductQuote::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, ApiMppError::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      if (value__ == null) throw Util.missingProperty("value__", "value", reader)
      return localConstructor.newInstance(
        value__,
        errors,
        error,
        mask0, /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ApiProductQuote?) {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    intAdapter.toJson(writer, value.value)
    writer.name("errors")
    booleanAdapter.toJson(writer, value.errors)
    writer.name("error")
    nullableApiMppErrorAdapter.toJson(writer, value.error)
    writer.endObject()
  }
}
