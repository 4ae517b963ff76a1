/*
 * Reads and writes AuthenticationResponse as a JSON object with two required string keys,
 * payment_intent_id and payment_intent_client_secret. fromJson walks the keys, skips any it does
 * not know, and throws when either key holds null or is still missing once the object ends. toJson
 * writes both keys in the same order.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [AuthenticationResponse].
 *
 * @see AuthenticationResponse
 */
class AuthenticationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthenticationResponse>() {

    /**
     * selectName returns 0 for payment_intent_id and 1 for payment_intent_client_secret, matching
     * the when cases in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "payment_intent_id",
        "payment_intent_client_secret"
    )

    /**
     * One non-null String adapter serves both properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "paymentIntentId")

    override fun fromJson(reader: JsonReader): AuthenticationResponse {
        var paymentIntentId: String? = null
        var paymentIntentClientSecret: String? = null

        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    paymentIntentId = stringAdapter.fromJson(reader)
                    if (paymentIntentId == null) {
                        throw Util.unexpectedNull("paymentIntentId", "payment_intent_id", reader)
                    }
                }
                1 -> {
                    paymentIntentClientSecret = stringAdapter.fromJson(reader)
                    if (paymentIntentClientSecret == null) {
                        throw Util.unexpectedNull("paymentIntentClientSecret", "payment_intent_client_secret", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed because selectName does not consume an unmatched name,
                    // so the name and then its value must be skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The missing-property checks run after endObject, so an absent key is only reported once
        // the whole object has been consumed, and paymentIntentId is checked first.
        return AuthenticationResponse(
            paymentIntentId = paymentIntentId
                ?: throw Util.missingProperty("paymentIntentId", "payment_intent_id", reader),
            paymentIntentClientSecret = paymentIntentClientSecret
                ?: throw Util.missingProperty("paymentIntentClientSecret", "payment_intent_client_secret", reader)
        )
    }

    /**
     * A null value is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: AuthenticationResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("payment_intent_id")
        stringAdapter.toJson(writer, value.paymentIntentId)
        writer.name("payment_intent_client_secret")
        stringAdapter.toJson(writer, value.paymentIntentClientSecret)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AuthenticationResponse" + ")"
    }
}
