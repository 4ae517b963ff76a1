/*
 * Converts ApiLanguageCodedString to and from a JSON object with a single required en key. Other
 * keys are skipped when reading, and only en is written.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiLanguageCodedStringJsonAdapter(moshi: Moshi) : JsonAdapter<ApiLanguageCodedString>() {

  private val options: JsonReader.Options = JsonReader.Options.of("en")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "en")

  override fun toString(): String = "GeneratedJsonAdapter(ApiLanguageCodedString)"

  override fun fromJson(reader: JsonReader): ApiLanguageCodedString {
    reader.beginObject()

    var en: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for en fails at once with unexpectedNull instead of being stored.
        0 -> en = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("en", "en", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If en never appeared, it is still null here and missingProperty fails the read, so no
    // instance is built without a value.
    return ApiLanguageCodedString(
      en = en ?: throw Util.missingProperty("en", "en", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiLanguageCodedString?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("en")
    stringAdapter.toJson(writer, value_.en)

    writer.endObject()
  }
}
