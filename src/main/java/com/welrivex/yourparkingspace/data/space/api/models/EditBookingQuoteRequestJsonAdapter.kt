/*
 * Reads and writes EditBookingQuoteRequest as a JSON object with two string keys, start and end,
 * via Moshi. fromJson collects both in any order and skips other keys. It then requires both to be
 * present and non-null. toJson writes them back in start, end order.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EditBookingQuoteRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EditBookingQuoteRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("start", "end")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "start")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("EditBookingQuoteRequest").append(')') }

  override fun fromJson(reader: JsonReader): EditBookingQuoteRequest {
    var start: String? = null
    var end: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for start fails at once with the unexpected-null error, before the rest of
          // the object is read.
          start = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start",
              reader)
        }
        1 -> {
          end = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared reaches here as null and raises the missing-property error
    // instead.
    return EditBookingQuoteRequest(
        start = start ?: throw Util.missingProperty("start", "start", reader),
        end = end ?: throw Util.missingProperty("end", "end", reader)
    )
  }

  /**
   * A null value throws here; writing null requires wrapping the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: EditBookingQuoteRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    stringAdapter.toJson(writer, value_.start)
    writer.name("end")
    stringAdapter.toJson(writer, value_.end)
    writer.endObject()
  }
}
