/*
 * Converts ApiCreateTicketRequester to and from a JSON object with the keys name and email. One
 * String adapter serves both fields. Both values must be present and non-null when reading;
 * unknown keys are skipped, and the requester is built only after the object closes.
 */
package com.welrivex.yourparkingspace.data.zendesk.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiCreateTicketRequesterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiCreateTicketRequester>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "email")

  /**
   * This single adapter is reused for email as well, even though the label passed to Moshi with
   * the lookup is "name".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("ApiCreateTicketRequester").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiCreateTicketRequester {
    var name: String? = null
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("name", "name", reader)
        // Any non-null string is accepted, including an empty one; this adapter applies no check
        // on the email format.
        1 -> email = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("email", "email", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Name is checked before email, so when both are absent the error names name.
    return ApiCreateTicketRequester(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  /**
   * A null value throws; name is always written before email.
   */
  override fun toJson(writer: JsonWriter, value_: ApiCreateTicketRequester?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}
