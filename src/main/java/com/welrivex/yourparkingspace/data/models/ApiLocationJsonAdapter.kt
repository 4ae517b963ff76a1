/*
 * Converts ApiLocation to and from a JSON object with optional lat and lng numbers. fromJson
 * records in a bit mask which keys appeared. It uses the plain constructor when both appeared, and
 * otherwise the defaults constructor, looked up once and cached in constructorRef.
 */
package com.welrivex.yourparkingspace.data.models

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiLocationJsonAdapter(moshi: Moshi) : JsonAdapter<ApiLocation>() {

  @Volatile
  private var constructorRef: Constructor<ApiLocation>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.java,
      emptySet(), "lat")

  override fun toString(): String = "GeneratedJsonAdapter(ApiLocation)"

  override fun fromJson(reader: JsonReader): ApiLocation {
    reader.beginObject()

    var lat: Double? = null
    var lng: Double? = null
    // Each set bit marks a property that takes its default value.
    var mask0 = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          lat = nullableDoubleAdapter.fromJson(reader)
          // Bit 0 tracks lat and bit 1 tracks lng; a JSON null still clears the bit, but since
          // both declared defaults are null the resulting value is the same either way.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          lng = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared; if only lat arrives the mask is -3, bit 1 stays set, and
    // lng takes its default.
    if (mask0 == -4) {
      // All properties were read, so no defaults are needed.
      return ApiLocation(
        lat = lat,
        lng = lng
      )
    }
    // Use the synthetic defaults constructor for the missing properties.
    val localConstructor: Constructor<ApiLocation> = this.constructorRef
      ?: ApiLocation::class.java.getDeclaredConstructor(
        Double::class.javaObjectType, Double::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
    // The boxed Double parameter types in the lookup match the nullable properties; mask0 and a
    // null marker complete the argument list.
    return localConstructor.newInstance(
      lat,
      lng,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiLocation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value_.lat)

    writer.name("lng")
    nullableDoubleAdapter.toJson(writer, value_.lng)

    writer.endObject()
  }
}
