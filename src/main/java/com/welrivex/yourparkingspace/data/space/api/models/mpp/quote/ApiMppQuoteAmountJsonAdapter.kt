/*
 * Reads and writes ApiMppQuoteAmount as a JSON object with keys total and outstanding, sending
 * both values through one ApiMonetaryValue adapter fetched from Moshi. fromJson fills nullable
 * locals while it scans the keys, and builds the object only after the closing brace. toJson
 * writes the keys in a fixed order.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.quote

import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiMonetaryValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiMppQuoteAmountJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMppQuoteAmount>() {
  /**
   * Each name's position here is the branch number that selectName returns in fromJson, so any
   * reordering must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "outstanding")

  private val apiMonetaryValueAdapter: JsonAdapter<ApiMonetaryValue> =
      moshi.adapter(ApiMonetaryValue::class.java, emptySet(), "total")

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("ApiMppQuoteAmount").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiMppQuoteAmount {
    var total: ApiMonetaryValue? = null
    var outstanding: ApiMonetaryValue? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here instead of being treated as missing.
          total = apiMonetaryValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
              "total", reader)
        }

        1 -> {
          outstanding = apiMonetaryValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "outstanding", "outstanding", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null and throws here; total is checked before
    // outstanding.
    return ApiMppQuoteAmount(
        total = total ?: throw Util.missingProperty("total", "total", reader), outstanding =
        outstanding ?: throw Util.missingProperty("outstanding", "outstanding", reader))
  }

  override fun toJson(writer: JsonWriter, value_: ApiMppQuoteAmount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    apiMonetaryValueAdapter.toJson(writer, value_.total)
    writer.name("outstanding")
    apiMonetaryValueAdapter.toJson(writer, value_.outstanding)
    writer.endObject()
  }
}
