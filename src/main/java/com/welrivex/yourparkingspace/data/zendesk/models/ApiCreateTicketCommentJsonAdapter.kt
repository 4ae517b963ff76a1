/*
 * Reads and writes ApiCreateTicketComment as a JSON object with the keys html_body and uploads,
 * mapping html_body onto the body property. Both fields are required and non-null: values are
 * gathered into nullable locals, the object is built only after endObject, and unknown keys are
 * skipped.
 */
package com.welrivex.yourparkingspace.data.zendesk.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiCreateTicketCommentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiCreateTicketComment>() {
  /**
   * Index 0 is html_body, which fills body, and index 1 is uploads; these must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("html_body", "uploads")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "body")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "uploads")

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("ApiCreateTicketComment").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiCreateTicketComment {
    var body: String? = null
    var uploads: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error messages name both the property body and the JSON key html_body, so a failure
        // points at the key actually sent.
        0 -> body = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("body", "html_body", reader)
        1 -> uploads = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("uploads", "uploads", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiCreateTicketComment(
        body = body ?: throw Util.missingProperty("body", "html_body", reader),
        uploads = uploads ?: throw Util.missingProperty("uploads", "uploads", reader)
    )
  }

  /**
   * Writes html_body first and uploads second; a null value throws unless the adapter is wrapped
   * in nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ApiCreateTicketComment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("html_body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("uploads")
    listOfStringAdapter.toJson(writer, value_.uploads)
    writer.endObject()
  }
}
