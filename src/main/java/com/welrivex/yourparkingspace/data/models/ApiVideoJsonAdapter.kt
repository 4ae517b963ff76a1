/*
 * Converts ApiVideo to and from a JSON object whose keys hls, 1080p, 720p, 540p and 360p map to
 * the hls and v-prefixed properties, all as nullable strings. fromJson clears one mask bit for
 * each key it sees and calls the constructor directly when all five appear. Otherwise it goes
 * through Kotlin's synthetic default-argument constructor, reflected once and cached in
 * constructorRef, so absent keys take their declared null defaults. toJson writes all five keys in
 * a fixed order.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class ApiVideoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiVideo>() {
  /**
   * Each key's position gives both its when branch and its mask bit, from hls at bit 0 to 360p at
   * bit 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hls", "1080p", "720p", "540p",
      "360p")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "hls")

  @Volatile
  private var constructorRef: Constructor<ApiVideo>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ApiVideo").append(')') }

  override fun fromJson(reader: JsonReader): ApiVideo? {
    var hls: String? = null
    var v1080p: String? = null
    var v720p: String? = null
    var v540p: String? = null
    var v360p: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hls = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          v1080p = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          v720p = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          v540p = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          v360p = nullableStringAdapter.fromJson(reader)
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
    // Example: a response with only hls and 720p leaves the mask at 0xfffffffa. That is not
    // 0xffffffe0, so the synthetic constructor sees the bits for 1080p, 540p and 360p (0x2, 0x8,
    // 0x10) still set and leaves those properties at their null defaults.
    if (mask0 == 0xffffffe0.toInt()) {
      return ApiVideo(
        hls = hls,
        v1080p = v1080p,
        v720p = v720p,
        v540p = v540p,
        v360p = v360p
      )
    }
    return run {
      val localConstructorRef = this.constructorRef
      val localRes = if (localConstructorRef == null) {
        // The parameter list is the five String slots, then the Int mask and Moshi's constructor
        // marker, matching the synthetic constructor's signature; newInstance passes null for the
        // marker.
        val tmp = ApiVideo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = tmp
        tmp
      } else localConstructorRef
      return@run localRes.newInstance(
        hls,
        v1080p,
        v720p,
        v540p,
        v360p,
        mask0,
        null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ApiVideo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hls")
    nullableStringAdapter.toJson(writer, value.hls)
    writer.name("1080p")
    nullableStringAdapter.toJson(writer, value.v1080p)
    writer.name("720p")
    nullableStringAdapter.toJson(writer, value.v720p)
    writer.name("540p")
    nullableStringAdapter.toJson(writer, value.v540p)
    writer.name("360p")
    nullableStringAdapter.toJson(writer, value.v360p)
    writer.endObject()
  }
}
