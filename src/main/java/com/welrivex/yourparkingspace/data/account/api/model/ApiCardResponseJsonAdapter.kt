/*
 * Converts ApiCardResponse to and from JSON, with both fields optional. Unlike the card adapter,
 * fromJson throws nothing for a null or missing field: that field simply stays null. The nested
 * card object is handed to the ApiCard adapter that Moshi supplies. toJson writes both names and
 * passes the values, null or not, to the field adapters.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

internal class ApiCardResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiCardResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data",
      "setup_intent_client_secret")

  /**
   * Typed as ApiCard?, so a JSON null under data yields null instead of an error.
   */
  private val apiCardAdapter: JsonAdapter<ApiCard?> = moshi.adapter(ApiCard::class.java, emptySet(),
      "data")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "setupIntentClientSecret")

  override fun fromJson(reader: JsonReader): ApiCardResponse {
    var data: ApiCard? = null
    var setupIntentClientSecret: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A card object inside data still has to satisfy ApiCard's own required-field rules, so a
        // card missing id makes the whole response fail.
        0 -> data = apiCardAdapter.fromJson(reader)
        1 -> setupIntentClientSecret = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiCardResponse(
        data = data,
        setupIntentClientSecret = setupIntentClientSecret
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiCardResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    apiCardAdapter.toJson(writer, value_.data)
    writer.name("setup_intent_client_secret")
    stringAdapter.toJson(writer, value_.setupIntentClientSecret)
    writer.endObject()
  }

  /**
   * 37 is the length of GeneratedJsonAdapter(ApiCardResponse): 21 + 15 + 1 characters.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ApiCardResponse").append(')')
  }
}
