/*
 * Converts an ApiUpsell to and from a JSON object with one end_time field, and hands the date
 * value itself to the Date adapter that the supplied Moshi instance provides. Reading fails if
 * end_time is absent or null, and any other keys are skipped.
 */
package com.welrivex.yourparkingspace.data.space.api.models.quote

import java.util.Date

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiUpsellJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiUpsell>() {
  /**
   * selectName returns 0 for end_time and -1 for any name not in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("end_time")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "endTime")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ApiUpsell").append(')') }

  override fun fromJson(reader: JsonReader): ApiUpsell {
    var endTime: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> endTime = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
            "end_time", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key check runs only after the whole object is consumed, so if end_time appears
    // twice, the last value wins.
    return ApiUpsell(
        endTime = endTime ?: throw Util.missingProperty("endTime", "end_time", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiUpsell?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("end_time")
    dateAdapter.toJson(writer, value_.endTime)
    writer.endObject()
  }
}
