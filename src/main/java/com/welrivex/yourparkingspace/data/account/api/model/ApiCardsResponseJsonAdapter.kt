/*
 * Converts ApiCardsResponse to and from a JSON object whose data field holds an array of cards.
 * The list adapter is built from a parameterized List<ApiCard> type, so each element is converted
 * by the card adapter. data must be present and non-null. An empty array is accepted and gives an
 * empty list.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

internal class ApiCardsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiCardsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Types.newParameterizedType keeps the element type at runtime, which List::class.java alone
   * would lose to erasure.
   */
  private val listOfApiCardAdapter: JsonAdapter<List<ApiCard>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiCard::class.java), emptySet(),
      "data")

  override fun fromJson(reader: JsonReader): ApiCardsResponse {
    // This local is named data_, and the error calls report that name, while the JSON key stays
    // data.
    var data_: List<ApiCard>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data_ = listOfApiCardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiCardsResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiCardsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfApiCardAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 38 is the length of GeneratedJsonAdapter(ApiCardsResponse): 21 + 16 + 1 characters.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ApiCardsResponse").append(')')
  }
}
