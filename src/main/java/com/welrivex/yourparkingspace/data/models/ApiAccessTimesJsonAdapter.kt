/*
 * Reads and writes ApiAccessTimes as a JSON object with keys start, end and is_all_hours_access.
 * fromJson walks the object once, filling locals and clearing one bit of mask0 for each key it
 * sees. It then calls the plain constructor when every key appeared, or the cached
 * default-argument constructor when any key was absent. toJson writes all three keys in a fixed
 * order.
 */
package com.welrivex.yourparkingspace.data.models

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiAccessTimesJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAccessTimes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("start", "end",
      "is_all_hours_access")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "start")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "allHoursAccess")

  @Volatile
  private var constructorRef: Constructor<ApiAccessTimes>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ApiAccessTimes)"

  override fun fromJson(reader: JsonReader): ApiAccessTimes {
    // Starts as false, not null, so the cast below and the default-constructor path never receive
    // null for this flag.
    var allHoursAccess: Boolean? = false
    var start: String? = null
    var end: String? = null
    // Begins with all bits set; bit 0, 1 or 2 is cleared when start, end or is_all_hours_access is
    // read, even if that value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          start = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }

        1 -> {
          end = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }

        2 -> {
          // A JSON null here throws rather than falling back to false.
          allHoursAccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allHoursAccess",
              "is_all_hours_access", reader)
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
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters are present
      return ApiAccessTimes(
          start = start,
          end = end,
          allHoursAccess = allHoursAccess as Boolean
      )
    } else {
      // Set bits in mask0 tell this Kotlin default-argument constructor which parameters take
      // their defaults. For example, with only start present mask0 is 0xfffffffe, so end becomes
      // null and allHoursAccess becomes false. The reflective lookup is cached in constructorRef,
      // and concurrent first calls may each perform it.
      val localConstructor: Constructor<ApiAccessTimes> = this.constructorRef ?:
          ApiAccessTimes::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          start,
          end,
          allHoursAccess,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApiAccessTimes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    nullableStringAdapter.toJson(writer, value_.start)
    writer.name("end")
    nullableStringAdapter.toJson(writer, value_.end)
    writer.name("is_all_hours_access")
    booleanAdapter.toJson(writer, value_.allHoursAccess)
    writer.endObject()
  }
}
