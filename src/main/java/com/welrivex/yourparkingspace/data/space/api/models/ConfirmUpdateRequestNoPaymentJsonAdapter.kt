/*
 * Reads and writes ConfirmUpdateRequestNoPayment JSON with Moshi. Keys are matched by index, and a
 * bit mask records which defaulted properties were missing. When any are missing, a cached
 * reflective default-argument constructor builds the object; otherwise the plain constructor is
 * called.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfirmUpdateRequestNoPaymentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfirmUpdateRequestNoPayment>() {
  /**
   * The index order here (start 0, end 1, vehicle_id 2) is what the when branches in fromJson
   * match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "vehicle_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "start")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "vehicleId")

  @Volatile
  private var constructorRef: Constructor<ConfirmUpdateRequestNoPayment>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ConfirmUpdateRequestNoPayment").append(')')
  }

  override fun fromJson(reader: JsonReader): ConfirmUpdateRequestNoPayment {
    var start: String? = null
    var end: String? = null
    var vehicleId: Long? = null
    reader.beginObject()
    // Only start (bit 0) and end (bit 1) have defaults and so get mask bits; vehicle_id has no
    // default and uses none.
    var mask = 0xffffffff.toInt()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          start = nullableStringAdapter.fromJson(reader)
          mask = mask and (0xfffffffe).toInt()
        }
        1 -> {
          end = nullableStringAdapter.fromJson(reader)
          mask = mask and (0xfffffffd).toInt()
        }
        2 -> {
          vehicleId = nullableLongAdapter.fromJson(reader)
          // $mask is unchanged for nullable property vehicleId
        }
      }
    }
    reader.endObject()
    // 0xfffffffc clears only bits 0 and 1, so this runs when both start and end appeared, whether
    // or not vehicle_id did; an absent vehicle_id stays null.
    return if (mask == 0xfffffffc.toInt()) {
      ConfirmUpdateRequestNoPayment(
          start = start,
          end = end,
          vehicleId = vehicleId
      )
    } else {
      // Example: a body holding only vehicle_id leaves the mask at 0xffffffff, so this constructor
      // is looked up once, cached, and fills start and end with their defaults.
      val localConstructor =
          constructorRef ?: ConfirmUpdateRequestNoPayment::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The trailing null fills the marker parameter that identifies the default-argument
      // constructor.
      localConstructor.newInstance(
          start,
          end,
          vehicleId,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ConfirmUpdateRequestNoPayment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are always written, with null values passed on to the child adapters.
    writer.beginObject()
    writer.name("start")
    nullableStringAdapter.toJson(writer, value_.start)
    writer.name("end")
    nullableStringAdapter.toJson(writer, value_.end)
    writer.name("vehicle_id")
    nullableLongAdapter.toJson(writer, value_.vehicleId)
    writer.endObject()
  }
}
