/*
 * Converts ApiMppQuoteItem to and from a JSON object holding name and amount, using Moshi's String
 * adapter and an ApiMonetaryValue adapter. Keys may appear in any order and unknown ones are
 * skipped; a null or absent key fails the read.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.quote

import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiMonetaryValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiMppQuoteItemJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMppQuoteItem>() {
  /**
   * Index 0 selects name and index 1 selects amount in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val apiMonetaryValueAdapter: JsonAdapter<ApiMonetaryValue> =
      moshi.adapter(ApiMonetaryValue::class.java, emptySet(), "amount")

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("ApiMppQuoteItem").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiMppQuoteItem {
    var name: String? = null
    var amount: ApiMonetaryValue? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // For example, {"name":null} throws here, while an object with an amount and no name
          // reaches the missing-property check after the loop.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }

        1 -> {
          amount = apiMonetaryValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
              "amount", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, which keeps
          // the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiMppQuoteItem(name = name ?: throw Util.missingProperty("name", "name", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader))
  }

  override fun toJson(writer: JsonWriter, value_: ApiMppQuoteItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output always has name before amount, whatever order the keys were read in.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("amount")
    apiMonetaryValueAdapter.toJson(writer, value_.amount)
    writer.endObject()
  }
}
