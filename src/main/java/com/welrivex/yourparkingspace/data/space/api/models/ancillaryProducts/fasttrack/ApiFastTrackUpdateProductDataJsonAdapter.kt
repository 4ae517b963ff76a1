/*
 * Converts the fast-track product data, a JSON object with one required lead_passenger key, to and
 * from ApiFastTrackUpdateProductData. The nested object is handled by the contact adapter obtained
 * from Moshi, so both reading and writing recurse into it.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiFastTrackUpdateProductDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiFastTrackUpdateProductData>() {
    /**
     * With a single option, selectName returns 0 for lead_passenger and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lead_passenger")

    private val apiFastTrackUpdateProductDataContactAdapter:
            JsonAdapter<ApiFastTrackUpdateProductDataContact> =
            moshi.adapter(ApiFastTrackUpdateProductDataContact::class.java, emptySet(), "leadPassenger")

    override fun toString(): String {
        // 51 is 21 for the prefix, 29 for the class name and 1 for the closing parenthesis.
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("ApiFastTrackUpdateProductData")
                    .append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ApiFastTrackUpdateProductData {
        var leadPassenger: ApiFastTrackUpdateProductDataContact? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Errors raised inside the nested contact adapter, for example for a missing
                    // email_address, are not caught and propagate out of this call.
                    leadPassenger = apiFastTrackUpdateProductDataContactAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("leadPassenger", "lead_passenger", reader)
                }
            }
        }
        reader.endObject()
        // An object without a lead_passenger key, such as {}, fails here instead of producing a
        // partial value.
        return ApiFastTrackUpdateProductData(
                leadPassenger = leadPassenger ?: throw Util.missingProperty(
                        "leadPassenger",
                        "lead_passenger",
                        reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiFastTrackUpdateProductData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lead_passenger")
        apiFastTrackUpdateProductDataContactAdapter.toJson(writer, value_.leadPassenger)
        writer.endObject()
    }
}
