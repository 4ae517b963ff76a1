/*
 * Converts ApiAirportLoungeQuoteRequest to and from a JSON object with the snake_case keys
 * airport_code, arrival, adults, children and infants. fromJson collects keys in any order into
 * nullable locals and builds the object only when all five were present. toJson writes the five
 * keys in one fixed order. Both directions share the String and Int adapters taken once from
 * Moshi.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [ApiAirportLoungeQuoteRequest].
 */
class ApiAirportLoungeQuoteRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAirportLoungeQuoteRequest>() {
    /**
     * Each key's position here is the index selectName returns, so the when branches in fromJson
     * must stay in this same order.
     */
    private val options = JsonReader.Options.of(
        "airport_code",
        "arrival",
        "adults",
        "children",
        "infants"
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "airportCode")
    /**
     * This single Int adapter serves adults, children and infants alike.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "numAdults")

    /**
     * The capacity 50 is the exact result length: 21 prefix characters, 28 of class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(")
        append("ApiAirportLoungeQuoteRequest")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ApiAirportLoungeQuoteRequest {
        var airportCode: String? = null
        var arrival: String? = null
        var adults: Int? = null
        var children: Int? = null
        var infants: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again, and the later value replaces the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null for a known key fails at once rather than counting as
                // absent.
                0 -> airportCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("airportCode", "airport_code", reader)
                1 -> arrival = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("arrival", "arrival", reader)
                2 -> adults = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numAdults", "adults", reader)
                3 -> children = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numChildren", "children", reader)
                4 -> infants = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numInfants", "infants", reader)
                -1 -> {
                    // Unknown keys yield -1, and their name and whole value are skipped so the
                    // loop lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every property is required: {"airport_code":"ABC","adults":2} leaves arrival, children
        // and infants null, and arrival, checked first, throws.
        return ApiAirportLoungeQuoteRequest(
            airportCode = airportCode ?: throw Util.missingProperty("airportCode", "airport_code", reader),
            arrival = arrival ?: throw Util.missingProperty("arrival", "arrival", reader),
            numAdults = adults ?: throw Util.missingProperty("numAdults", "adults", reader),
            numChildren = children ?: throw Util.missingProperty("numChildren", "children", reader),
            numInfants = infants ?: throw Util.missingProperty("numInfants", "infants", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiAirportLoungeQuoteRequest?) {
        // Nullable values need a nullSafe wrapper; a bare null throws instead of writing JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("airport_code")
        stringAdapter.toJson(writer, value_.airportCode)
        writer.name("arrival")
        stringAdapter.toJson(writer, value_.arrival)
        writer.name("adults")
        intAdapter.toJson(writer, value_.numAdults)
        writer.name("children")
        intAdapter.toJson(writer, value_.numChildren)
        writer.name("infants")
        intAdapter.toJson(writer, value_.numInfants)
        writer.endObject()
    }
}
