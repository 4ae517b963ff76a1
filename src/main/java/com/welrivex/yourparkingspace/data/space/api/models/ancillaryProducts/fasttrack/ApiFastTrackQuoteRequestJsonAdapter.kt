package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ApiFastTrackQuoteRequest as a JSON object with four required keys: two strings
 * and two integers. fromJson reads each known key into a nullable local and skips any other key.
 * It builds the request only after the object closes. So a JSON null fails at once and an absent
 * key fails at the end, each with a JsonDataException naming both the property and the JSON key.
 * toJson refuses a null request and writes the keys in a fixed order.
 */
class ApiFastTrackQuoteRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiFastTrackQuoteRequest>() {
    /**
     * selectName returns indices 0 to 3 in this order: airport_code, arrival, adults, children.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("airport_code", "arrival", "adults",
        "children")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "airportCode")

    /**
     * One Int adapter serves both counts; a number with a fraction, such as 1.5, makes it throw
     * rather than round.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "numAdults")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ApiFastTrackQuoteRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiFastTrackQuoteRequest {
        var airportCode: String? = null
        var arrival: String? = null
        var numAdults: Int? = null
        var numChildren: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> airportCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("airportCode",
                        "airport_code", reader)
                1 -> arrival = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("arrival", "arrival",
                        reader)
                // The counts stay nullable Int until the end, so a missing key can be told apart
                // from a real 0.
                2 -> numAdults = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numAdults", "adults",
                        reader)
                3 -> numChildren = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numChildren",
                        "children", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiFastTrackQuoteRequest(
                airportCode = airportCode ?: throw Util.missingProperty("airportCode", "airport_code", reader),
                arrival = arrival ?: throw Util.missingProperty("arrival", "arrival", reader),
                numAdults = numAdults ?: throw Util.missingProperty("numAdults", "adults", reader),
                numChildren = numChildren ?: throw Util.missingProperty("numChildren", "children", reader)
            )
    }

    /**
     * The counts are written as JSON numbers with no range check, so 0 or negative values pass
     * through unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: ApiFastTrackQuoteRequest?): Unit {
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
        writer.endObject()
    }
}
