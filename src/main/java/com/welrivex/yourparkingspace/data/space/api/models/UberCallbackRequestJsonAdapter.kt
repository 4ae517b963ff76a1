/*
 * Converts UberCallbackRequest to and from a JSON object with two required string keys,
 * purchased_product_id and phone_number. fromJson reads the object once. It matches each key
 * against the options table, sends both values through the one shared String adapter and skips
 * unknown keys. It builds the result only after endObject, so an absent key is reported as a
 * missing property. toJson writes both keys in the same fixed order.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UberCallbackRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UberCallbackRequest>() {
    /**
     * The positions in this list are the branch numbers in fromJson's when, so reordering the
     * names without reordering the branches would swap the two fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("purchased_product_id",
            "phone_number")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "purchasedRideProductId")

    /**
     * The capacity 41 is the exact length of the built text: 21 characters of prefix, 19 of class
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("UberCallbackRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): UberCallbackRequest {
        var purchasedRideProductId: String? = null
        var phoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required key fails here at once, naming both the Kotlin
                    // property and the JSON key.
                    purchasedRideProductId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("purchasedRideProductId",
                            "purchased_product_id", reader)
                }
                1 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis checks catch keys that never appeared at all, which the loop cannot detect.
        return UberCallbackRequest(
                purchasedRideProductId = purchasedRideProductId ?: throw Util.missingProperty("purchasedRideProductId",
                        "purchased_product_id", reader),
                phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UberCallbackRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("purchased_product_id")
        stringAdapter.toJson(writer, value_.purchasedRideProductId)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.endObject()
    }
}
