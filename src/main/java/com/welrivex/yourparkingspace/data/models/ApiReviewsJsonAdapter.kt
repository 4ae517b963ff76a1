/*
 * Reads and writes ApiReviews as a JSON object with the optional keys count and average. It parses
 * them through nullable Int and Double adapters, so a JSON null is accepted and kept as null.
 * fromJson clears a bit in mask0 for each key it sees. Once the object ends, it builds the result
 * directly or through the cached reflective defaults constructor. toJson writes both keys every
 * time.
 */
package com.welrivex.yourparkingspace.data.models

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ApiReviewsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiReviews>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "average")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "average")

  @Volatile
  private var constructorRef: Constructor<ApiReviews>? = null

  override fun fromJson(reader: JsonReader): ApiReviews {
    var count: Int? = null
    var average: Double? = null
    // Bit 0 is count and bit 1 is average, and -4 means both were read. With only average present
    // the mask is -3, so bit 0 stays set and count takes its default of null, the same result as
    // an explicit JSON null.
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
          count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          average = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    return if (mask0 == -4) {
      // All parameters with defaults are set, invoke the constructor directly
      ApiReviews(
          count = count,
          average = average
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor & primary constructor (if necessary)
      val localConstructor: Constructor<ApiReviews> = this.constructorRef ?:
          ApiReviews::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Double::class.javaObjectType, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      localConstructor.newInstance(
          count,
          average,
          mask0,
          null
      )
    }
  }

  /**
   * Null fields are written through nullValue, so whether their names appear depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ApiReviews?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("average")
    nullableDoubleAdapter.toJson(writer, value_.average)
    writer.endObject()
  }

  /**
   * The capacity of 32 is the exact length of the label: 21 characters of prefix, 10 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ApiReviews").append(')')
    }
}
