/*
 * Reads and writes the JSON object that wraps one required comment, as Moshi's adapter for
 * ApiUpdateTicketBody. fromJson walks the object once, passes the comment value to the nested
 * comment adapter and skips every other key; toJson writes that one key back through the same
 * adapter.
 */
package com.welrivex.yourparkingspace.data.zendesk.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiUpdateTicketBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUpdateTicketBody>() {
   private val options: JsonReader.Options = JsonReader.Options.of("comment")
   private val apiUpdateTicketCommentAdapter: JsonAdapter<ApiUpdateTicketComment> =
      moshi.adapter(ApiUpdateTicketComment::class.java, emptySet(), "comment")

   /**
    * The capacity 41 is the exact length of the text built here: a 21-character prefix, the
    * 19-character class name and the closing parenthesis.
    */
   override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ApiUpdateTicketBody").append(')')
   }

   override fun fromJson(reader: JsonReader): ApiUpdateTicketBody {
      var comment: ApiUpdateTicketComment? = null
      reader.beginObject()

      while (reader.hasNext()) {
         // selectName returns -1 for a key not in options, which is skipped along with its value,
         // and 0 for the comment key.
         when (reader.selectName(this.options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               comment = this.apiUpdateTicketCommentAdapter.fromJson(reader)
               if (comment == null) {
                  throw Util.unexpectedNull("comment", "comment", reader)
               }
            }
         }
      }

      reader.endObject()
      // A missing comment key and an explicit null both fail, so a body is never built without a
      // comment.
      if (comment == null) {
         throw Util.missingProperty("comment", "comment", reader)
      } else {
         return ApiUpdateTicketBody(comment)
      }
   }

   override fun toJson(writer: JsonWriter, value_: ApiUpdateTicketBody?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
         writer.beginObject()
         writer.name("comment")
         this.apiUpdateTicketCommentAdapter.toJson(writer, value_.comment)
         writer.endObject()
      }
   }
}
