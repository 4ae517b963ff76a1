/*
 * Reads and writes SpaceAccessInfoDevice as a JSON object with keys id, type, location and label.
 * fromJson collects values in any order into nullable locals, skips unknown keys, then builds the
 * device once the object ends. id, type and location are required: a JSON null throws at once, and
 * an absent key throws after the loop. label may be absent or null and then stays null. toJson
 * writes the four keys in that fixed order.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpaceAccessInfoDeviceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SpaceAccessInfoDevice>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "location", "label")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "label")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SpaceAccessInfoDevice").append(')')
    }

  override fun fromJson(reader: JsonReader): SpaceAccessInfoDevice {
    var id: Int? = null
    var type: String? = null
    var location: Int? = null
    var label: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> location = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "location", reader)
        3 -> label = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-property checks run here rather than in the loop, since only after endObject is
    // it known that a key never appeared. For example, {"id":1,"type":"gate"} throws for location.
    return SpaceAccessInfoDevice(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        location = location ?: throw Util.missingProperty("location", "location", reader),
        label = label
    )
  }

  /**
   * A null device throws unless the adapter is wrapped with nullSafe(). A null label is passed on
   * to the writer as a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: SpaceAccessInfoDevice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("location")
    intAdapter.toJson(writer, value_.location)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.endObject()
  }
}
