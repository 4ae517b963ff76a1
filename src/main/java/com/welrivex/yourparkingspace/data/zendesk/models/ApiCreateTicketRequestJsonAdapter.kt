/*
 * Serializes the request envelope as {"ticket": {...}}, handing the inner object to the adapter
 * Moshi returns for ApiCreateTicketBody. Reading skips any other top-level key and throws if
 * ticket is absent or null.
 */
package com.welrivex.yourparkingspace.data.zendesk.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiCreateTicketRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiCreateTicketRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ticket")

  private val apiCreateTicketBodyAdapter: JsonAdapter<ApiCreateTicketBody> =
      moshi.adapter(ApiCreateTicketBody::class.java, emptySet(), "ticket")

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("ApiCreateTicketRequest").append(')')
  }

  /**
   * For {"ticket":{...},"extra":1} the extra key falls to the -1 branch and is skipped; for {} the
   * loop ends with ticket still null and missingProperty throws.
   */
  override fun fromJson(reader: JsonReader): ApiCreateTicketRequest {
    var ticket: ApiCreateTicketBody? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ticket = apiCreateTicketBodyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ticket", "ticket", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiCreateTicketRequest(
        ticket = ticket ?: throw Util.missingProperty("ticket", "ticket", reader)
    )
  }

  /**
   * A null request throws instead of writing JSON null; exactly one key, ticket, is written.
   */
  override fun toJson(writer: JsonWriter, value_: ApiCreateTicketRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ticket")
    apiCreateTicketBodyAdapter.toJson(writer, value_.ticket)
    writer.endObject()
  }
}
