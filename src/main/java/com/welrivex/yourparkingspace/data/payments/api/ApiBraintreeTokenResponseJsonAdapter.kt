/*
 * Reads and writes the JSON object for ApiBraintreeTokenResponse, whose single key "token" is a
 * required string. A token that is present but null fails at once with unexpectedNull, and a token
 * that never appears fails after the object is closed with missingProperty. Other keys are
 * skipped.
 */
package com.welrivex.yourparkingspace.data.payments.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiBraintreeTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiBraintreeTokenResponse>() {
    val tokenOptions: JsonReader.Options = JsonReader.Options.of("token")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "token")

    /**
     * 47 is the output length: 21 for "GeneratedJsonAdapter(", 25 for "ApiBraintreeTokenResponse"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ApiBraintreeTokenResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiBraintreeTokenResponse {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(tokenOptions)) {
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check only fails when no "token" key was read at all, because a null value already
        // threw inside the loop.
        return ApiBraintreeTokenResponse(token = token ?: throw Util.missingProperty("token", "token", reader))
    }

    override fun toJson(writer: JsonWriter, value: ApiBraintreeTokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
