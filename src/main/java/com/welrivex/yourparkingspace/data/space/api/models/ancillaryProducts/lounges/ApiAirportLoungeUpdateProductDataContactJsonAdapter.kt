/*
 * Maps ApiAirportLoungeUpdateProductDataContact to and from a JSON object keyed first_name,
 * last_name, email_address and phone_number. fromJson gathers the four strings by key in any order
 * and then demands all of them. toJson writes them back under the same keys in a fixed order. The
 * same contact adapter can be used for nested values, for example by
 * ApiAirportLoungeUpdateProductDataJsonAdapter for lead_passenger.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [ApiAirportLoungeUpdateProductDataContact].
 */
class ApiAirportLoungeUpdateProductDataContactJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAirportLoungeUpdateProductDataContact>() {
    /**
     * The JSON key for email is email_address, so the property name and key differ here.
     */
    private val options = JsonReader.Options.of(
        "first_name",
        "last_name",
        "email_address",
        "phone_number"
    )

    /**
     * All four properties are Strings, so this one adapter reads and writes every value.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "firstName")

    /**
     * 62 equals 21 prefix characters plus the 40-character class name plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(")
        append("ApiAirportLoungeUpdateProductDataContact")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ApiAirportLoungeUpdateProductDataContact {
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var phoneNumber: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "first_name", reader)
                1 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "last_name", reader)
                // A null or non-string value for a known key stops parsing with an error naming
                // both the property and its JSON key.
                2 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email_address", reader)
                3 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
                -1 -> {
                    // Skipping both name and value on -1 lets extra server fields pass without
                    // failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If any of the four keys never appeared, construction is refused;
        // {"first_name":"A","last_name":"B"} throws for email.
        return ApiAirportLoungeUpdateProductDataContact(
            firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
            email = email ?: throw Util.missingProperty("email", "email_address", reader),
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiAirportLoungeUpdateProductDataContact?) {
        // Null cannot be serialised directly; callers must use nullSafe for optional contacts.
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
