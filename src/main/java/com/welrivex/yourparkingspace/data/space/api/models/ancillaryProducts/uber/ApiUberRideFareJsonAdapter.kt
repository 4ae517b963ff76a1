/*
 * Reads and writes ApiUberRideFare as a JSON object with six keys. Four of them (fare_id, type,
 * currency and value) are required, and parsing fails when any of them is absent or null.
 * convenience_fee and expires_at accept null and stay null when missing. The child adapters are
 * fetched once from Moshi at construction: one string adapter shared by the three text keys, one
 * for int, and nullable adapters for the fee and the expiry Date.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.uber

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class ApiUberRideFareJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiUberRideFare>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "fare_id", 
      "type", 
      "currency", 
      "value", 
      "convenience_fee", 
      "expires_at")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fareId")

  /**
   * Int::class.java is the primitive int type; the boxed javaObjectType below is the one used for
   * the field that allows null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "value")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "convenienceFee")

  /**
   * The Date format comes from whichever Date adapter the supplied Moshi provides, because this
   * class does no date parsing itself.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "expiresAt")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ApiUberRideFare").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiUberRideFare {
    var fareId: String? = null
    var type: String? = null
    var currency: String? = null
    var value_: Int? = null
    var convenienceFee: Int? = null
    var expiresAt: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fareId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fareId",
            "fare_id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        3 -> value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        4 -> convenienceFee = nullableIntAdapter.fromJson(reader)
        // An explicit null or a missing key leaves these two fields null; for example,
        // {"fare_id":"f","type":"t","currency":"GBP","value":1200} parses with convenienceFee and
        // expiresAt both null.
        5 -> expiresAt = nullableDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiUberRideFare(
        fareId = fareId ?: throw Util.missingProperty("fareId", "fare_id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        convenienceFee = convenienceFee,
        expiresAt = expiresAt
    )
  }

  /**
   * Throws on a null model; wrap the adapter with nullSafe() when nulls must be written. Nullable
   * fields are still named, and whether their nulls are written out depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ApiUberRideFare?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fare_id")
    stringAdapter.toJson(writer, value_.fareId)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("value")
    intAdapter.toJson(writer, value_.value)
    writer.name("convenience_fee")
    nullableIntAdapter.toJson(writer, value_.convenienceFee)
    writer.name("expires_at")
    nullableDateAdapter.toJson(writer, value_.expiresAt)
    writer.endObject()
  }
}
