/*
 * Converts MppExtensionQuoteRequest to and from a JSON object with a single required string key,
 * ends_at, which maps to the endsAt property. Reading matches the key, skips any other key, and
 * rejects a null or absent value; writing emits exactly that one key.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.quote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "RedundantNullableReturnType", "UNCHECKED_CAST", "REDUNDANT_ELSE_IN_WHEN")
public class MppExtensionQuoteRequestJsonAdapter(moshi: Moshi) : JsonAdapter<MppExtensionQuoteRequest>() {
  /**
   * selectName returns 0 when the key is "ends_at" and -1 for any other key, which picks the
   * branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ends_at")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "endsAt")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("MppExtensionQuoteRequest").append(')') }

  public override fun fromJson(reader: JsonReader): MppExtensionQuoteRequest {
    var endsAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, so a null never reaches the constructor.
        0 -> endsAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endsAt",
            "ends_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after the whole object is consumed, so a body such as {} fails here with
    // missingProperty rather than earlier.
    return MppExtensionQuoteRequest(
        endsAt = endsAt ?: throw Util.missingProperty("endsAt", "ends_at", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MppExtensionQuoteRequest?) {
    // Nullable values must go through a nullSafe() wrapper, because this method refuses null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ends_at")
    stringAdapter.toJson(writer, value_.endsAt)
    writer.endObject()
  }
}
