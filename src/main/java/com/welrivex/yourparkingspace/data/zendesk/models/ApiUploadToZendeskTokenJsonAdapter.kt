/*
 * Moshi adapter for the upload token object: reads an optional, nullable token string, ignores all
 * other keys, and writes the token key back even when it is null.
 */
package com.welrivex.yourparkingspace.data.zendesk.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiUploadToZendeskTokenJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUploadToZendeskToken>() {
   private val options: JsonReader.Options = JsonReader.Options.of("token")
   private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "token")

   /**
    * 45 equals the 21-character prefix, the 23-character class name and the closing parenthesis.
    */
   override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ApiUploadToZendeskToken").append(')')
   }

   override fun fromJson(reader: JsonReader): ApiUploadToZendeskToken {
      var token: String? = null
      reader.beginObject()

      while (reader.hasNext()) {
         when (reader.selectName(this.options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            // No null check here, so a JSON null and a missing token key both give a token of
            // null.
            0 -> token = this.nullableStringAdapter.fromJson(reader)
         }
      }

      reader.endObject()
      return ApiUploadToZendeskToken(token)
   }

   override fun toJson(writer: JsonWriter, value_: ApiUploadToZendeskToken?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
         writer.beginObject()
         writer.name("token")
         this.nullableStringAdapter.toJson(writer, value_.token)
         writer.endObject()
      }
   }
}
