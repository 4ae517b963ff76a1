/*
 * Converts ApiMultiQuote to and from JSON objects with the keys quote_id, data, message, errors
 * and status_code. Each value goes through a per-type adapter taken from the Moshi instance passed
 * in. fromJson collects the fields into locals and keeps a bitmask of which optional keys
 * appeared. It then builds the object through the primary constructor, or, when any optional key
 * was absent, through a defaults constructor found by reflection and cached in constructorRef.
 * toJson writes all five keys in a fixed order.
 */
package com.welrivex.yourparkingspace.data.space.api.models.quote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiMultiQuoteJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMultiQuote>() {
  /**
   * Option indices 0 to 4 follow this key order, and the when branches in fromJson rely on it, so
   * reordering keys without changing those branches would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("quote_id", "data", "message",
      "errors", "status_code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "quoteId")

  private val nullableApiQuoteDataAdapter: JsonAdapter<ApiQuoteData?> =
      moshi.adapter<ApiQuoteData?>(ApiQuoteData::class.java, emptySet(), "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "message")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "errors")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "statusCode")

  /**
   * Set after the first reflective lookup and reused afterwards; volatile so that a constructor
   * stored by one thread is visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<ApiMultiQuote>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ApiMultiQuote").append(')') }

  override fun fromJson(reader: JsonReader): ApiMultiQuote {
    var quoteId: Int? = null
    var data: ApiQuoteData? = null
    var message: String? = null
    var errors: Boolean? = null
    var statusCode: Int? = null
    // Each cleared bit marks an optional parameter that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // quote_id has no mask bit: an explicit JSON null throws unexpectedNull here, and an
        // absent key throws missingProperty when the object is built.
        0 -> quoteId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quoteId", "quote_id", reader)
        1 -> {
          data = nullableApiQuoteDataAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          errors = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          statusCode = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // selectName returns -1 for keys outside options, so the name and its value are both
          // skipped and unknown fields are ignored; a repeated known key simply overwrites the
          // earlier value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -31 is -1 with bits 1 to 4 (values 2, 4, 8, 16) cleared, meaning data, message, errors and
    // status_code were all read. Example: a body with only quote_id, data and message gives -1 &
    // ~2 & ~4 = -7, so the else branch passes -7, and its still-set bits 8 and 16 make errors and
    // statusCode take their defaults.
    if (mask0 == -31) {
      return ApiMultiQuote(
          quoteId = quoteId ?: throw Util.missingProperty("quoteId", "quote_id", reader),
          data = data,
          message = message,
          errors = errors,
          statusCode = statusCode
      )
    } else {
      // Missing optional parameters are filled in by the constructor's defaults
      val localConstructor: Constructor<ApiMultiQuote> = this.constructorRef
          ?: ApiMultiQuote::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              ApiQuoteData::class.java, String::class.java, Boolean::class.javaObjectType,
              Int::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask and null fill the extra Int and marker parameters of the constructor
      // looked up above.
      return localConstructor.newInstance(
          quoteId ?: throw Util.missingProperty("quoteId", "quote_id", reader),
          data,
          message,
          errors,
          statusCode,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApiMultiQuote?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Whether properties holding null are written as JSON null or dropped depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("quote_id")
    intAdapter.toJson(writer, value_.quoteId)
    writer.name("data")
    nullableApiQuoteDataAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("errors")
    nullableBooleanAdapter.toJson(writer, value_.errors)
    writer.name("status_code")
    nullableIntAdapter.toJson(writer, value_.statusCode)
    writer.endObject()
  }
}
