/*
 * Reads and writes ApiDuration JSON objects whose days and hours keys may be absent or null.
 * fromJson tracks which keys appeared in a bitmask and then picks either the plain constructor or
 * Kotlin's default-argument constructor. toJson writes both keys every time.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApiDurationJsonAdapter(moshi: Moshi) : JsonAdapter<ApiDuration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("days", "hours")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "days")

  @Volatile
  private var constructorRef: Constructor<ApiDuration>? = null

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ApiDuration").append(')') }

  public override fun fromJson(reader: JsonReader): ApiDuration {
    var days: String? = null
    var hours: String? = null
    // Starts with every bit set; each key seen clears its bit (days bit 0, hours bit 1), and a bit
    // still set later tells the constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          days = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          hours = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When both keys are seen, only the low two bits of -1 are cleared, so every argument is
    // known. With only days present the mask is 0xfffffffe, bit 1 stays set and hours falls back
    // to its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return ApiDuration(
          days = days,
          hours = hours
      )
    } else {
      // The reflective lookup is stored in the volatile field, so later calls reuse it instead of
      // searching again.
      val localConstructor = this.constructorRef
          ?: ApiDuration::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(days, hours, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ApiDuration?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("days")
    nullableStringAdapter.toJson(writer, value_.days)
    writer.name("hours")
    nullableStringAdapter.toJson(writer, value_.hours)
    writer.endObject()
  }
}
