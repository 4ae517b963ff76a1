/*
 * Reads a ticket's id and requester_id into the Long properties ticketId and authorId and writes
 * them back under the same keys. One primitive long adapter serves both fields, so each value must
 * be an integral JSON number. Both keys are required and non-null; unknown keys such as other
 * ticket fields are skipped.
 */
package com.welrivex.yourparkingspace.data.zendesk.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiCreateTicketResponseBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiCreateTicketResponseBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "requester_id")

  /**
   * Requesting the primitive type gives Moshi's long adapter, which reads through nextLong, so a
   * fractional or out-of-range number fails instead of being truncated.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "ticketId")

  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("ApiCreateTicketResponseBody").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiCreateTicketResponseBody {
    // The nullable locals keep an absent key separate from a real value, so an id of 0 is accepted
    // while a missing id throws.
    var ticketId: Long? = null
    var authorId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The JSON key id holds the ticket number, and requester_id holds the requesting user,
        // which becomes authorId.
        0 -> ticketId = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ticketId", "id", reader)
        1 -> authorId = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("authorId", "requester_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiCreateTicketResponseBody(
        ticketId = ticketId ?: throw Util.missingProperty("ticketId", "id", reader),
        authorId = authorId ?: throw Util.missingProperty("authorId", "requester_id", reader)
    )
  }

  /**
   * A null value throws; id is written before requester_id.
   */
  override fun toJson(writer: JsonWriter, value_: ApiCreateTicketResponseBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.ticketId)
    writer.name("requester_id")
    longAdapter.toJson(writer, value_.authorId)
    writer.endObject()
  }
}
