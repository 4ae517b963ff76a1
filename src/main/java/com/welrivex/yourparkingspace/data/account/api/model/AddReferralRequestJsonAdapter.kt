/*
 * Reads and writes AddReferralRequest as a JSON object with one required string field, voucher.
 * fromJson matches each name against a prebuilt options table and skips unknown names with their
 * values. It builds the request only after endObject, rejecting a voucher that is null or never
 * appears. toJson writes the field back under the same name.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

internal class AddReferralRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddReferralRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("voucher")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "voucher")

  override fun fromJson(reader: JsonReader): AddReferralRequest {
    var voucher: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails at once with unexpectedNull rather than leaving voucher unset; for
        // example {"voucher": null} throws here.
        0 -> voucher = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voucher",
            "voucher", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs after endObject, so a body such as {} or {"code": "x"} throws
    // missingProperty here.
    return AddReferralRequest(
        voucher = voucher ?: throw Util.missingProperty("voucher", "voucher", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddReferralRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("voucher")
    stringAdapter.toJson(writer, value_.voucher)
    writer.endObject()
  }

  /**
   * 40 is the length of GeneratedJsonAdapter(AddReferralRequest): 21 + 18 + 1 characters.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AddReferralRequest").append(')')
  }
}
