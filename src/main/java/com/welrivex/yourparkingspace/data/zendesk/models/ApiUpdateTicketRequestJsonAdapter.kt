/*
 * Moshi adapter mapping ApiUpdateTicketRequest to a JSON object with one required ticket key,
 * whose value goes through the ApiUpdateTicketBody adapter and from there to the comment adapter.
 * Reading skips unknown keys and rejects a null or missing ticket; writing emits only that key.
 */
package com.welrivex.yourparkingspace.data.zendesk.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiUpdateTicketRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUpdateTicketRequest>() {
   private val options: JsonReader.Options = JsonReader.Options.of("ticket")
   private val apiUpdateTicketBodyAdapter: JsonAdapter<ApiUpdateTicketBody> =
      moshi.adapter(ApiUpdateTicketBody::class.java, emptySet(), "ticket")

   /**
    * 44 is the built string's length: a 21-character prefix, the 22-character class name and one
    * parenthesis.
    */
   override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ApiUpdateTicketRequest").append(')')
   }

   override fun fromJson(reader: JsonReader): ApiUpdateTicketRequest {
      var ticket: ApiUpdateTicketBody? = null
      reader.beginObject()

      while (reader.hasNext()) {
         when (reader.selectName(this.options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               // A JSON null here fails at once with the key name, separate from the missing-key
               // error raised after the loop.
               ticket = this.apiUpdateTicketBodyAdapter.fromJson(reader)
               if (ticket == null) {
                  throw Util.unexpectedNull("ticket", "ticket", reader)
               }
            }
         }
      }

      reader.endObject()
      if (ticket == null) {
         throw Util.missingProperty("ticket", "ticket", reader)
      } else {
         return ApiUpdateTicketRequest(ticket)
      }
   }

   override fun toJson(writer: JsonWriter, value_: ApiUpdateTicketRequest?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
         writer.beginObject()
         writer.name("ticket")
         this.apiUpdateTicketBodyAdapter.toJson(writer, value_.ticket)
         writer.endObject()
      }
   }
}
