/*
 * Converts ApiStreetView objects to and from JSON objects with the keys lat, lng, heading, pitch
 * and image, using Moshi's nullable Double and String adapters for the values. While reading, it
 * records in a bitmask which keys appeared. When all five appear, it calls the constructor
 * directly. Otherwise it calls Kotlin's synthetic default-argument constructor through a reflected
 * handle that is cached the first time it is needed. Writing emits every key in the same fixed
 * order.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [ApiStreetView].
 * Maps the Street View location coordinates and metadata returned in the API response.
 */
public class ApiStreetViewJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiStreetView>() {
  /**
   * Key order matters here: selectName returns a key's index in this list, and fromJson's when
   * branches and mask bits follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "heading", "pitch",
      "image")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "lat")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image")

  @Volatile
  private var constructorRef: Constructor<ApiStreetView>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ApiStreetView").append(')') }

  override fun fromJson(reader: JsonReader): ApiStreetView? {
    var lat: Double? = null
    var lng: Double? = null
    var heading: Double? = null
    var pitch: Double? = null
    var image: String? = null
    // Starts with every bit set, and each key that is read clears its own bit (lat is bit 0, image
    // is bit 4). The bit is cleared even when the value is JSON null, so an explicit null replaces
    // a default while an absent key keeps it.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          lat = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          lng = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          heading = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          pitch = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means bits 0 through 4 are all cleared, so all five keys appeared. If only lat
    // and image appeared, the mask is 0xffffffee, and the bits still set for lng, heading and
    // pitch make the synthetic constructor use those parameters' defaults.
    if (mask0 == 0xffffffe0.toInt()) {
      return ApiStreetView(
        lat = lat,
        lng = lng,
        heading = heading,
        pitch = pitch,
        image = image
      )
    }
    return run {
      val localConstructorRef = this.constructorRef
      val localRes = if (localConstructorRef == null) {
        val tmp = ApiStreetView::class.java.getDeclaredConstructor(Double::class.javaObjectType,
            Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = tmp
        tmp
      } else localConstructorRef
      return@run localRes.newInstance(
        lat,
        lng,
        heading,
        pitch,
        image,
        mask0,
        null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ApiStreetView?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value.lat)
    writer.name("lng")
    nullableDoubleAdapter.toJson(writer, value.lng)
    writer.name("heading")
    nullableDoubleAdapter.toJson(writer, value.heading)
    writer.name("pitch")
    nullableDoubleAdapter.toJson(writer, value.pitch)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.endObject()
  }
}
