/*
 * Maps SetupAuthenticationResponse to and from a JSON object with the keys setup_intent_id and
 * setup_intent_client_secret, both required non-null strings. Reading stores each value in a local
 * as its key is matched and skips unknown keys. It checks for absent keys only after the object
 * closes. Writing emits both keys in a fixed order.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetupAuthenticationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SetupAuthenticationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "setup_intent_id",
            "setup_intent_client_secret")
    /**
     * One non-null String adapter serves both fields, since they share the same type and
     * annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "setupIntentId")
    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("SetupAuthenticationResponse").append(')') }
    override fun fromJson(reader: JsonReader): SetupAuthenticationResponse {
        var setupIntentId: String? = null
        var setupIntentClientSecret: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null fails immediately, naming both the Kotlin
                // property and the JSON key, and a repeated key overwrites the earlier value.
                0 -> setupIntentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("setupIntentId", "setup_intent_id", reader)
                1 -> setupIntentClientSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("setupIntentClientSecret", "setup_intent_client_secret", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared, which is reported as a
        // missing property rather than an unexpected null.
        return SetupAuthenticationResponse(
                setupIntentId = setupIntentId ?: throw Util.missingProperty("setupIntentId", "setup_intent_id", reader),
                setupIntentClientSecret = setupIntentClientSecret ?: throw Util.missingProperty("setupIntentClientSecret", "setup_intent_client_secret", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SetupAuthenticationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("setup_intent_id")
        stringAdapter.toJson(writer, value_.setupIntentId)
        writer.name("setup_intent_client_secret")
        stringAdapter.toJson(writer, value_.setupIntentClientSecret)
        writer.endObject()
    }
}
