/*
 * Reads and writes a CheckAccountExistsRequest as a JSON object whose only field is "email", and
 * hands the string value to a Moshi String adapter.
 */
package com.welrivex.yourparkingspace.auth.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckAccountExistsRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CheckAccountExistsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "email")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CheckAccountExistsRequest").append(')') }

  public override fun fromJson(reader: JsonReader): CheckAccountExistsRequest {
    var email_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "email" and -1 for any other key, and unknown keys are skipped with
      // their values. If "email" appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> email_ = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("email", "email", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "email" key throws here, and an explicit JSON null has already thrown inside the
    // loop, so the result never holds a null email.
    return CheckAccountExistsRequest(
        email = email_ ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CheckAccountExistsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}
