package com.welrivex.yourparkingspace.data.space.api.models.mpp.quote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiMppQuoteJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMppQuote>() {
  /**
   * Position in this list is the branch index in fromJson: starts_at is 3 and ends_at is 4, and
   * they feed startsDate and endDate.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "amount", "items", "starts_at", "ends_at")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val apiMppQuoteAmountAdapter: JsonAdapter<ApiMppQuoteAmount> =
      moshi.adapter(ApiMppQuoteAmount::class.java, emptySet(), "amount")

  /**
   * The List<ApiMppQuoteItem> type is built at runtime, so Moshi returns a list adapter that reads
   * each element as an ApiMppQuoteItem.
   */
  private val listOfApiMppQuoteItemAdapter: JsonAdapter<List<ApiMppQuoteItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiMppQuoteItem::class.java),
          emptySet(), "items")

  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("ApiMppQuote").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiMppQuote {
    var id: String? = null
    var amount: ApiMppQuoteAmount? = null
    var items: List<ApiMppQuoteItem>? = null
    var startsDate: String? = null
    var endDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }

        1 -> {
          amount = apiMppQuoteAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
              "amount", reader)
        }

        2 -> {
          // An empty array yields an empty list and is accepted; only a null value or a missing
          // key fails.
          items = listOfApiMppQuoteItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "items", "items", reader)
        }

        3 -> {
          // Errors name both the Kotlin property and the JSON key, so a null starts_at is reported
          // as startsDate at starts_at.
          startsDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startsDate",
              "starts_at", reader)
        }

        4 -> {
          endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
              "ends_at", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in constructor order, so when both id and items are absent the
    // error names id.
    return ApiMppQuote(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader),
        startsDate = startsDate ?: throw Util.missingProperty("startsDate", "starts_at", reader),
        endDate = endDate ?: throw Util.missingProperty("endDate", "ends_at", reader))
  }

  override fun toJson(writer: JsonWriter, value_: ApiMppQuote?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("amount")
    apiMppQuoteAmountAdapter.toJson(writer, value_.amount)
    writer.name("items")
    listOfApiMppQuoteItemAdapter.toJson(writer, value_.items)
    writer.name("starts_at")
    stringAdapter.toJson(writer, value_.startsDate)
    writer.name("ends_at")
    stringAdapter.toJson(writer, value_.endDate)
    writer.endObject()
  }
}
