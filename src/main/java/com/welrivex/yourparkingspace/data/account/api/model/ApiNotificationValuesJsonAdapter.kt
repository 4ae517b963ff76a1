/*
 * Reads and writes ApiNotificationValues as a JSON object with the boolean keys "allow_email",
 * "allow_sms" and "allow_push", using one shared Boolean adapter for all three. fromJson collects
 * the keys into nullable locals in any order and ignores unknown keys. It builds the object only
 * once all three flags are present and non-null. toJson writes the keys in that fixed order.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiNotificationValuesJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiNotificationValues>() {
  /**
   * The position of each name sets the index matched below: 0 is allow_email, 1 is allow_sms and 2
   * is allow_push. Reordering this list without changing the when branches would swap flags.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("allow_email", "allow_sms",
      "allow_push")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "email")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ApiNotificationValues").append(')') }

  public override fun fromJson(reader: JsonReader): ApiNotificationValues {
    // The locals are nullable so that "key never seen" can be told apart from false after the
    // loop.
    var email: Boolean? = null
    var sms: Boolean? = null
    var push: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any flag throws at once instead of defaulting to false.
          email = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
              "allow_email", reader)
        }
        1 -> {
          sms = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sms", "allow_sms",
              reader)
        }
        2 -> {
          push = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("push", "allow_push",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key throws with its JSON name; for example
    // {"allow_email":true,"allow_sms":false} fails on "allow_push".
    return ApiNotificationValues(
        email = email ?: throw Util.missingProperty("email", "allow_email", reader),
        sms = sms ?: throw Util.missingProperty("sms", "allow_sms", reader),
        push = push ?: throw Util.missingProperty("push", "allow_push", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiNotificationValues?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allow_email")
    booleanAdapter.toJson(writer, value_.email)
    writer.name("allow_sms")
    booleanAdapter.toJson(writer, value_.sms)
    writer.name("allow_push")
    booleanAdapter.toJson(writer, value_.push)
    writer.endObject()
  }
}
