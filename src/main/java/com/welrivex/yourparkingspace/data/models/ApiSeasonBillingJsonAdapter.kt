/*
 * Maps ApiSeasonBilling to and from JSON, reading interval_count into intervalCount and interval
 * as it is. Each value goes through a nullable adapter, so a JSON null is allowed. fromJson tracks
 * the keys it saw in mask0. When the object ends, it calls the constructor directly if both keys
 * appeared, or the cached reflective defaults constructor otherwise. toJson always emits both
 * keys.
 */
package com.welrivex.yourparkingspace.data.models

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ApiSeasonBillingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiSeasonBilling>() {
  private val options: JsonReader.Options = JsonReader.Options.of("interval_count", "interval")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "intervalCount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "interval")

  @Volatile
  private var constructorRef: Constructor<ApiSeasonBilling>? = null

  override fun fromJson(reader: JsonReader): ApiSeasonBilling {
    var intervalCount: Int? = null
    var interval: String? = null
    // Bit 0 is interval_count and bit 1 is interval. Reading both gives -4, while reading only
    // interval gives -3 and leaves intervalCount at its null default.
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
          intervalCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          interval = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    return if (mask0 == -4) {
      // All parameters with defaults are set, invoke the constructor directly
      ApiSeasonBilling(
          intervalCount = intervalCount,
          interval = interval
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor & primary constructor (if necessary)
      val localConstructor: Constructor<ApiSeasonBilling> = this.constructorRef ?:
          ApiSeasonBilling::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
          .also { this.constructorRef = it }
      // The argument order must match the getDeclaredConstructor parameter list: the two
      // properties, then the mask, then null for the marker parameter.
      localConstructor.newInstance(
          intervalCount,
          interval,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApiSeasonBilling?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("interval_count")
    nullableIntAdapter.toJson(writer, value_.intervalCount)
    writer.name("interval")
    nullableStringAdapter.toJson(writer, value_.interval)
    writer.endObject()
  }

  /**
   * The capacity of 38 equals 21 + 16 + 1, the exact length of the label.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ApiSeasonBilling").append(')')
    }
}
