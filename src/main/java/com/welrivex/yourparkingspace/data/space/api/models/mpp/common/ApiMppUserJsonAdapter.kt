/*
 * Reads and writes ApiMppUser as a JSON object with the keys id, email_address and phone_number.
 * The id goes through a nullable boxed Int adapter, while email and phone number share a String
 * adapter that rejects null. fromJson collects values into locals while it walks the object, then
 * builds the user after endObject.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ApiMppUserJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMppUser>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "email_address",
          "phone_number")

      /**
       * Uses the boxed Integer type so that a JSON null can be held.
       */
      private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

      private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
           "email")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ApiMppUser").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiMppUser {
        var id: Int? = null
        var email: String? = null
        var phoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null and a missing id key both leave id null, and neither raises an
                // error.
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                        "email_address", reader)
                2 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
                -1 -> {
                    // Extra keys in the payload are dropped without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only email and phone number are required, so the object fails only when one of those two
        // keys is absent.
        return ApiMppUser(
            id = id,
            email = email ?: throw Util.missingProperty("email", "email_address", reader),
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number",
                             reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiMppUser?): Unit = with(writer) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("id")
        // With Moshi's JsonWriter, a null id is either written as null or left out along with its
        // key, depending on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.id)
        name("email_address")
        stringAdapter.toJson(writer, value_.email)
        name("phone_number")
        stringAdapter.toJson(writer, value_.phoneNumber)
        endObject()
    }
}
