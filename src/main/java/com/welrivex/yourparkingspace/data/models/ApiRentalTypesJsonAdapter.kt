/*
 * Converts ApiRentalTypes to and from a JSON object with the keys short, long, ncp and enquiry,
 * reading and writing each value through Moshi's Boolean adapter. fromJson keeps each value it
 * meets in a local and clears that key's bit in mask0. When the object ends, the mask picks either
 * the plain constructor or the reflective defaults constructor, which is looked up once and kept
 * in constructorRef. toJson always writes all four keys in that order.
 */
package com.welrivex.yourparkingspace.data.models

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiRentalTypesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiRentalTypes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("short", "long", "ncp",
      "enquiry")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "short")

  @Volatile
  private var constructorRef: Constructor<ApiRentalTypes>? = null

  /**
   * The locals start at false, not null, because an absent key's value still fills a primitive
   * boolean slot of the reflective constructor, and null cannot be unboxed there. That constructor
   * then replaces the value with the declared default.
   */
  override fun fromJson(reader: JsonReader): ApiRentalTypes {
    var short: Boolean? = false
    var long: Boolean? = false
    var ncp: Boolean? = false
    var enquiry: Boolean? = false
    // Bits 0 to 3 mark short, long, ncp and enquiry as missing. For example, if only short and ncp
    // are read, -1 and ~1 and ~4 = -6, so bits 1 and 3 stay set and long and enquiry take their
    // defaults.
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
          short = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("short", "short",
              reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          long = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("long", "long",
              reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          ncp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ncp", "ncp", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          enquiry = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enquiry",
              "enquiry", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with bits 0 to 3 cleared, so all four keys appeared. A repeated key clears a bit
    // that is already clear, and its later value wins.
    return if (mask0 == -16) {
      // All parameters with defaults are set, invoke the constructor directly
      ApiRentalTypes(
          short = short!!,
          long = long!!,
          ncp = ncp!!,
          enquiry = enquiry!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor & primary constructor (if necessary)
      val localConstructor: Constructor<ApiRentalTypes> = this.constructorRef ?:
          ApiRentalTypes::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      localConstructor.newInstance(
          short,
          long,
          ncp,
          enquiry,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApiRentalTypes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("short")
    booleanAdapter.toJson(writer, value_.short)
    writer.name("long")
    booleanAdapter.toJson(writer, value_.long)
    writer.name("ncp")
    booleanAdapter.toJson(writer, value_.ncp)
    writer.name("enquiry")
    booleanAdapter.toJson(writer, value_.enquiry)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ApiRentalTypes").append(')')
    }
}
