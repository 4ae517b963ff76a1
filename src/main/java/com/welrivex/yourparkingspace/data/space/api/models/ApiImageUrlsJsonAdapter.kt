/*
 * Reads and writes ApiImageUrls JSON objects with three optional string keys. fromJson records in
 * a bitmask which keys appeared. If all of them did, it calls the primary constructor. If any was
 * absent, it calls the default-argument constructor, which it finds by reflection and caches.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApiImageUrlsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiImageUrls>() {
  /**
   * The order here sets the selectName indexes (icon 0, logo 1, banner 2), which must match the
   * when branches and the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "logo", "banner")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "icon")

  @Volatile
  private var constructorRef: Constructor<ApiImageUrls>? = null

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ApiImageUrls").append(')') }

  public override fun fromJson(reader: JsonReader): ApiImageUrls {
    var icon: String? = null
    var logo: String? = null
    var banner: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          icon = nullableStringAdapter.fromJson(reader)
          // Bits 0, 1 and 2 stand for icon, logo and banner; clearing one marks that key as
          // supplied, even when its value was JSON null.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          logo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          banner = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When all three keys are seen, -1 has bits 0 to 2 cleared. If only banner arrived the mask is
    // 0xfffffffb, so icon and logo take their defaults.
    if (mask0 == 0xfffffff8.toInt()) {
      return ApiImageUrls(
          icon = icon,
          logo = logo,
          banner = banner
      )
    } else {
      val localConstructor = this.constructorRef
          ?: ApiImageUrls::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The trailing null fills the marker parameter, which only serves to tell this constructor's
      // signature apart.
      return localConstructor.newInstance(icon, logo, banner, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ApiImageUrls?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("logo")
    nullableStringAdapter.toJson(writer, value_.logo)
    writer.name("banner")
    nullableStringAdapter.toJson(writer, value_.banner)
    writer.endObject()
  }
}
