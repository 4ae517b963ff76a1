/*
 * Reads and writes ApiAddress as a JSON object with keys address, postcode and city, and skips any
 * other keys. fromJson records in mask0 which keys appeared and chooses a constructor from it.
 * toJson writes all three keys in a fixed order.
 */
package com.welrivex.yourparkingspace.data.models

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiAddressJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAddress>() {
  private val options: JsonReader.Options = JsonReader.Options.of("address", "postcode", "city")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "address")

  @Volatile
  private var constructorRef: Constructor<ApiAddress>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ApiAddress)"

  override fun fromJson(reader: JsonReader): ApiAddress {
    var address: String? = null
    var postcode: String? = null
    var city: String? = null
    // Each of bits 0 to 2 is cleared when its key is read; for example, address and city present
    // gives 0xfffffffa, which leaves bit 1 set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }

        1 -> {
          postcode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }

        2 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every default here is null, so a missing key ends up null in either branch; the mask only
    // decides which constructor is called.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters are present
      return ApiAddress(
          address = address,
          postcode = postcode,
          city = city
      )
    } else {
      // The reflective lookup of the default-argument constructor is kept in the volatile
      // constructorRef for later calls.
      val localConstructor: Constructor<ApiAddress> = this.constructorRef ?:
          ApiAddress::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          address,
          postcode,
          city,
          mask0,
          null
      )
    }
  }

  /**
   * Null strings are handed to the writer, which omits them or writes JSON null depending on its
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ApiAddress?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.name("postcode")
    nullableStringAdapter.toJson(writer, value_.postcode)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.endObject()
  }
}
