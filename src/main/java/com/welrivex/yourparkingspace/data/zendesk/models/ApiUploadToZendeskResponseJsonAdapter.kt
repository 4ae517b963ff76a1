/*
 * Moshi adapter for the upload response, a JSON object with an optional upload key. Unlike the
 * update adapters it never throws on a missing or null value: fromJson leaves upload null in both
 * cases, skips unknown keys and returns once the object closes.
 */
package com.welrivex.yourparkingspace.data.zendesk.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiUploadToZendeskResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUploadToZendeskResponse>() {
   private val options: JsonReader.Options = JsonReader.Options.of("upload")
   private val nullableApiUploadToZendeskTokenAdapter: JsonAdapter<ApiUploadToZendeskToken?> =
      moshi.adapter(ApiUploadToZendeskToken::class.java, emptySet(), "upload")

   override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ApiUploadToZendeskResponse").append(')')
   }

   override fun fromJson(reader: JsonReader): ApiUploadToZendeskResponse {
      var upload: ApiUploadToZendeskToken? = null
      reader.beginObject()

      while (reader.hasNext()) {
         when (reader.selectName(this.options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            // A JSON null and an absent key both leave upload null; a repeated key keeps the last
            // value read.
            0 -> upload = this.nullableApiUploadToZendeskTokenAdapter.fromJson(reader)
         }
      }

      reader.endObject()
      return ApiUploadToZendeskResponse(upload)
   }

   override fun toJson(writer: JsonWriter, value_: ApiUploadToZendeskResponse?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
         writer.beginObject()
         writer.name("upload")
         // The upload key is written even when the value is null, leaving null handling to the
         // nested adapter.
         this.nullableApiUploadToZendeskTokenAdapter.toJson(writer, value_.upload)
         writer.endObject()
      }
   }
}
