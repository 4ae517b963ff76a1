/*
 * Converts a Reservation to and from a JSON object whose one known key, reservation_id, carries
 * the Long id, in Moshi's generated-adapter style. Reading and writing share the options table and
 * the Long adapter that are built from the Moshi instance at construction.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ReservationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Reservation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reservation_id")
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  override fun toString(): String = "GeneratedJsonAdapter(" + "Reservation" + ")"

  override fun fromJson(reader: JsonReader): Reservation {
    var id: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for reservation_id and -1 for any other name.
      when (reader.selectName(this.options)) {
        // A JSON null under reservation_id throws here rather than leaving id unset.
        0 -> id = this.longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "reservation_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, id is still null and missingProperty is thrown, so every returned
    // Reservation has an id.
    return Reservation(
        id = id ?: throw Util.missingProperty("id", "reservation_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Reservation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reservation_id")
    this.longAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
