/*
 * Converts ApiAirportLoungeUpdateProductData to and from a JSON object with keys arrival and
 * lead_passenger. A String adapter handles arrival, and lead_passenger goes through whatever
 * adapter Moshi returns for ApiAirportLoungeUpdateProductDataContact. Both values are required
 * when reading. toJson writes arrival first, then the nested contact object.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [ApiAirportLoungeUpdateProductData].
 */
class ApiAirportLoungeUpdateProductDataJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAirportLoungeUpdateProductData>() {
    private val options = JsonReader.Options.of(
        "arrival",
        "lead_passenger"
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "arrival")
    /**
     * Asking Moshi for the contact adapter lets nested parsing follow that type's own rules,
     * including its required keys.
     */
    private val apiAirportLoungeUpdateProductDataContactAdapter = moshi.adapter<ApiAirportLoungeUpdateProductDataContact>(
        ApiAirportLoungeUpdateProductDataContact::class.java,
        emptySet(),
        "leadPassenger"
    )

    /**
     * 55 is the exact length: 21 prefix characters, 33 of class name and the closing parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(")
        append("ApiAirportLoungeUpdateProductData")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ApiAirportLoungeUpdateProductData {
        var arrival: String? = null
        var leadPassenger: ApiAirportLoungeUpdateProductDataContact? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> arrival = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("arrival", "arrival", reader)
                // The nested object is consumed whole by the contact adapter, and a failure inside
                // it, such as a missing email_address, surfaces here.
                1 -> leadPassenger = apiAirportLoungeUpdateProductDataContactAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leadPassenger", "lead_passenger", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both values must be present; an object holding only arrival throws for leadPassenger.
        return ApiAirportLoungeUpdateProductData(
            arrival = arrival ?: throw Util.missingProperty("arrival", "arrival", reader),
            leadPassenger = leadPassenger ?: throw Util.missingProperty("leadPassenger", "lead_passenger", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiAirportLoungeUpdateProductData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("arrival")
        stringAdapter.toJson(writer, value_.arrival)
        writer.name("lead_passenger")
        // The contact is written as a nested JSON object under lead_passenger.
        apiAirportLoungeUpdateProductDataContactAdapter.toJson(writer, value_.leadPassenger)
        writer.endObject()
    }
}
