/*
 * Maps the JSON keys "first_name", "last_name", "email_address" and "phone_number" to the
 * firstName, lastName, email and mobile properties of ApiLeadPassenger, and back. All four are
 * required. fromJson gathers them into nullable locals while walking the object and builds the
 * passenger only after endObject, failing if any value is null or absent.
 */
package com.welrivex.yourparkingspace.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiLeadPassengerJsonAdapter(moshi: Moshi) : JsonAdapter<ApiLeadPassenger>() {
    private val options: JsonReader.Options = JsonReader.Options.of("first_name", "last_name",
        "email_address", "phone_number")
    /**
     * One nullable-string adapter serves all four fields. Nulls are rejected by the elvis throws
     * below, not by this adapter.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "firstName")

    override fun fromJson(reader: JsonReader): ApiLeadPassenger? {
        reader.beginObject()
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var mobile: String? = null
        while (reader.hasNext()) {
            // For {"first_name":"A","last_name":"B","email_address":"c","phone_number":"d","x":1},
            // indices 0 to 3 fill the locals and "x" reaches the else branch.
            when (reader.selectName(options)) {
                0 -> firstName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("firstName", "first_name", reader)
                1 -> lastName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastName", "last_name", reader)
                2 -> email = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("email", "email_address", reader)
                3 -> mobile = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mobile", "phone_number", reader)
                else -> {
                    // selectName does not consume an unknown key, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each error names both the Kotlin property and the JSON key, for example "email" and
        // "email_address".
        return ApiLeadPassenger(
            firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
            email = email ?: throw Util.missingProperty("email", "email_address", reader),
            mobile = mobile ?: throw Util.missingProperty("mobile", "phone_number", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiLeadPassenger?) {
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
        stringAdapter.toJson(writer, value_.mobile)
        writer.endObject()
    }

    /**
     * 38 is 21 + 16 + 1 characters for the prefix, "ApiLeadPassenger" and ")".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("ApiLeadPassenger")
        append(')')
    }
}
