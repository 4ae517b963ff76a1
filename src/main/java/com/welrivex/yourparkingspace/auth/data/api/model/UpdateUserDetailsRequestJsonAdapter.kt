/*
 * Converts UpdateUserDetailsRequest to and from a JSON object with first_name, last_name, email
 * and mobile keys, all of them required strings. fromJson collects each key into a local and
 * builds the object only after endObject. toJson writes the four keys in a fixed order through the
 * same string adapter.
 */
package com.welrivex.yourparkingspace.auth.data.api.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

@Suppress("unused")
public class UpdateUserDetailsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateUserDetailsRequest>() {
  public override fun toString(): String =
      buildString(46) { append("GeneratedJsonAdapter(").append("UpdateUserDetailsRequest").append(')') }

  /**
   * A key's position in this list is its branch number in fromJson.
   */
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("first_name", "last_name", "email",
      "mobile")

  /**
   * This single adapter serves all four fields, and none of them accepts null.
   */
  @JvmField
  public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  public override fun fromJson(reader: JsonReader): UpdateUserDetailsRequest {
    reader.beginObject()
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var mobile: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are skipped.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws here, while a key that never appears throws missingProperty
        // after endObject instead. A repeated key keeps its last value.
        0 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
            "first_name", reader)
        1 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "last_name",
            reader)
        2 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
        3 -> mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile", "mobile", reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // There are no defaults, so any missing key fails construction; the keys are checked in
    // parameter order.
    return UpdateUserDetailsRequest(
        firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        mobile = mobile ?: throw Util.missingProperty("mobile", "mobile", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateUserDetailsRequest?) {
    // Writing null throws; wrap the adapter with nullSafe to write nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("mobile")
    stringAdapter.toJson(writer, value_.mobile)
    writer.endObject()
  }
}
