/*
 * Serializes HonestyRequest with Moshi. fromJson reads vehicle_reg, start_time and end_time in any
 * order, skips other keys, and requires all three to be non-null strings. toJson writes them back
 * under the same keys. One non-null string adapter serves all three fields, so no field is
 * optional in either direction.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class HonestyRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HonestyRequest>() {
  /**
   * Option indexes 0, 1 and 2 match the when branches for vrn, start and end.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vehicle_reg", "start_time",
      "end_time")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "vrn")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("HonestyRequest").append(')') }

  override fun fromJson(reader: JsonReader): HonestyRequest {
    var vrn: String? = null
    var start: String? = null
    var end: String? = null
    reader.beginObject()
    // If a key repeats, the later value replaces the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          vrn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vrn",
              "vehicle_reg", reader)
        }
        1 -> {
          start = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start",
              "start_time", reader)
        }
        2 -> {
          end = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end_time",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in vrn, start, end order, so with several keys missing the error names
    // vehicle_reg.
    return HonestyRequest(
        vrn = vrn ?: throw Util.missingProperty("vrn", "vehicle_reg", reader),
        start = start ?: throw Util.missingProperty("start", "start_time", reader),
        end = end ?: throw Util.missingProperty("end", "end_time", reader)
    )
  }

  /**
   * Key order in the output is fixed whatever the input order was.
   */
  override fun toJson(writer: JsonWriter, value_: HonestyRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vehicle_reg")
    stringAdapter.toJson(writer, value_.vrn)
    writer.name("start_time")
    stringAdapter.toJson(writer, value_.start)
    writer.name("end_time")
    stringAdapter.toJson(writer, value_.end)
    writer.endObject()
  }
}
