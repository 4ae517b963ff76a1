/*
 * Converts OrderReferralRequest to and from a JSON object whose one key, vouchers, holds a list of
 * strings. Reading stores the list when that key matches, skips every other key along with its
 * value, and checks that the key was present only after the object closes. Writing always emits
 * the vouchers key.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderReferralRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OrderReferralRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "vouchers")
    /**
     * Built from the List<String> parameterized type, so Moshi supplies an adapter for both the
     * list and its string elements.
     */
    private val vouchersAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "vouchers")
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("OrderReferralRequest").append(')') }
    override fun fromJson(reader: JsonReader): OrderReferralRequest {
        var vouchers: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A vouchers key set to JSON null fails at once, and a repeated key overwrites the
                // earlier list.
                0 -> vouchers = vouchersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vouchers", "vouchers", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If vouchers is still null here, the key never appeared, and this is reported as a
        // missing property.
        return OrderReferralRequest(
                vouchers = vouchers ?: throw Util.missingProperty("vouchers", "vouchers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderReferralRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vouchers")
        vouchersAdapter.toJson(writer, value_.vouchers)
        writer.endObject()
    }
}
