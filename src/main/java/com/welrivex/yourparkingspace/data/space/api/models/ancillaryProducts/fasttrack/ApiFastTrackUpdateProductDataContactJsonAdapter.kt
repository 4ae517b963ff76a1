/*
 * Converts the fast-track contact between the Kotlin object and a JSON object with Moshi, mapping
 * four properties to snake_case keys. fromJson reads the object once, matching each key by index,
 * and only after endObject checks that every required value arrived. toJson writes the same four
 * keys in a fixed order, and one shared String adapter serves all four fields.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiFastTrackUpdateProductDataContactJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiFastTrackUpdateProductDataContact>() {
    /**
     * Order matters: selectName returns the index of the matched name, so 0 to 3 must line up with
     * the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("first_name", "last_name", "email_address", "phone_number")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")

    override fun toString(): String {
        // Capacity 58 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 36
        // for the class name and 1 for the closing parenthesis.
        return buildString(58) {
            append("GeneratedJsonAdapter(").append("ApiFastTrackUpdateProductDataContact")
                    .append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ApiFastTrackUpdateProductDataContact {
        // Locals start as null so that a key absent from the JSON can still be detected after the
        // loop.
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var phoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, and -1 means the
            // name is none of the four options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected here, where it is read, with an error
                    // naming both the property and the JSON key.
                    firstName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("firstName", "first_name", reader)
                }
                1 -> {
                    lastName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lastName", "last_name", reader)
                }
                2 -> {
                    email = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("email", "email_address", reader)
                }
                3 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
                }
            }
        }
        reader.endObject()
        // Any field still null here never appeared in the object, so construction fails on the
        // first missing one in this order.
        return ApiFastTrackUpdateProductDataContact(
                firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
                lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
                email = email ?: throw Util.missingProperty("email", "email_address", reader),
                phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiFastTrackUpdateProductDataContact?) {
        // Null cannot be written as an object here, so callers who need it use the nullSafe
        // wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first_name")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("email_address")
        stringAdapter.toJson(writer, value_.email)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.endObject()
    }
}
