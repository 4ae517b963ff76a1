/*
 * Unwraps a {"ticket": {...}} response into ApiCreateTicketResponse, handing the inner object to
 * the adapter Moshi returns for ApiCreateTicketResponseBody. Any other top-level key is skipped. A
 * missing or null ticket throws, so a successful read always yields a body with both ids.
 */
package com.welrivex.yourparkingspace.data.zendesk.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiCreateTicketResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiCreateTicketResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ticket")

  private val apiCreateTicketResponseBodyAdapter: JsonAdapter<ApiCreateTicketResponseBody> =
      moshi.adapter(ApiCreateTicketResponseBody::class.java, emptySet(), "ticket")

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("ApiCreateTicketResponse").append(')')
  }

  /**
   * For {"ticket":{"id":5,"requester_id":9,"status":"new"}} the inner adapter skips status and
   * yields ticketId 5 and authorId 9.
   */
  override fun fromJson(reader: JsonReader): ApiCreateTicketResponse {
    var ticket: ApiCreateTicketResponseBody? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ticket = apiCreateTicketResponseBodyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ticket", "ticket", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiCreateTicketResponse(
        ticket = ticket ?: throw Util.missingProperty("ticket", "ticket", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null; only the ticket key is written.
   */
  override fun toJson(writer: JsonWriter, value_: ApiCreateTicketResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ticket")
    apiCreateTicketResponseBodyAdapter.toJson(writer, value_.ticket)
    writer.endObject()
  }
}
