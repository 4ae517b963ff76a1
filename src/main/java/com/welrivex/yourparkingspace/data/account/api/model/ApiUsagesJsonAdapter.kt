/*
 * Parses and writes ApiUsages, whose two Int? properties have declared defaults. fromJson records
 * in a bit mask which keys were seen. When both keys appear it calls the normal constructor.
 * Otherwise it calls the Kotlin defaults constructor by reflection, so omitted properties take
 * their declared defaults. toJson writes both keys and passes null values to the nullable adapter.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApiUsagesJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUsages>() {
  private val options: JsonReader.Options = JsonReader.Options.of("current", "limit")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "current")

  @Volatile
  private var constructorRef: Constructor<ApiUsages>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ApiUsages").append(')') }

  public override fun fromJson(reader: JsonReader): ApiUsages {
    var current: Int? = null
    var limit: Int? = null
    // All bits start set, and each key seen clears its own bit: bit 0 for current, bit 1 for
    // limit. For example, seeing only "limit" leaves 0xfffffffd.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is accepted and still counts as seen, so {"current":null} clears bit 0 and
          // keeps null.
          current = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          limit = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared, so both keys were present.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ApiUsages(
          current = current,
          limit = limit
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ApiUsages> = this.constructorRef ?:
          ApiUsages::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor to use defaults for parameters whose bit is still set, and
      // the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          current,
          limit,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ApiUsages?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current")
    nullableIntAdapter.toJson(writer, value_.current)
    writer.name("limit")
    nullableIntAdapter.toJson(writer, value_.limit)
    writer.endObject()
  }
}
