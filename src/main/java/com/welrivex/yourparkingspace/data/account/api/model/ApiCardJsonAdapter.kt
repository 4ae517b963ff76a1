/*
 * Converts ApiCard to and from a JSON object with six required fields. While walking the object,
 * fromJson collects each field into a nullable local. It builds the card only after endObject, so
 * fields may arrive in any order, and a repeated name keeps its last value. A JSON null for any
 * field throws unexpectedNull at once, and a field never seen throws missingProperty at
 * construction. toJson writes all six fields in a fixed order.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

internal class ApiCardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiCard>() {
  /**
   * selectName returns an index into this list, so the when branches below depend on this order;
   * for example expiry_month maps to 4 and an unlisted name maps to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "brand", "last4", "default",
      "expiry_month", "expiry_year")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * One string adapter is shared by brand, last4 and both expiry fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "brand")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "default")

  override fun fromJson(reader: JsonReader): ApiCard {
    var id: Int? = null
    var brand: String? = null
    var last4: String? = null
    var default: Boolean? = null
    var expiryMonth: String? = null
    var expiryYear: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
            reader)
        2 -> last4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last4", "last4",
            reader)
        3 -> default = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("default",
            "default", reader)
        // Error calls pass the Kotlin property name and then the JSON name, for example
        // expiryMonth and expiry_month.
        4 -> expiryMonth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "expiryMonth", "expiry_month", reader)
        5 -> expiryYear = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryYear",
            "expiry_year", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The absent-field checks run in constructor argument order, so with both id and brand absent
    // the error names id.
    return ApiCard(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        last4 = last4 ?: throw Util.missingProperty("last4", "last4", reader),
        default = default ?: throw Util.missingProperty("default", "default", reader),
        expiryMonth = expiryMonth ?: throw Util.missingProperty("expiryMonth", "expiry_month",
            reader),
        expiryYear = expiryYear ?: throw Util.missingProperty("expiryYear", "expiry_year", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("brand")
    stringAdapter.toJson(writer, value_.brand)
    writer.name("last4")
    stringAdapter.toJson(writer, value_.last4)
    writer.name("default")
    booleanAdapter.toJson(writer, value_.default)
    writer.name("expiry_month")
    stringAdapter.toJson(writer, value_.expiryMonth)
    writer.name("expiry_year")
    stringAdapter.toJson(writer, value_.expiryYear)
    writer.endObject()
  }

  /**
   * 29 is the length of GeneratedJsonAdapter(ApiCard): 21 + 7 + 1 characters.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("ApiCard").append(')')
  }
}
