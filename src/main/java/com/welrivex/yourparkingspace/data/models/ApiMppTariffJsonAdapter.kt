/*
 * Reads and writes the top-level tariff object. The object holds a single intervals list, whose
 * elements are decoded one by one through the interval adapter obtained from Moshi. Any other keys
 * are skipped.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiMppTariffJsonAdapter(
        moshi: Moshi
): JsonAdapter<ApiMppTariff>() {
    /**
     * Only one name is known, so selectName returns 0 for intervals and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("intervals")

    private val listOfApiMppTariffIntervalAdapter: JsonAdapter<List<ApiMppTariffInterval>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ApiMppTariffInterval::class.java), emptySet(), "intervals")

    override fun toString(): String = "GeneratedJsonAdapter(ApiMppTariff)"

    override fun fromJson(reader: JsonReader): ApiMppTariff {
        var result0: List<ApiMppTariffInterval>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If intervals appears twice, the later value wins.
                0 -> result0 =
                        listOfApiMppTariffIntervalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intervals",
                                "intervals", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without intervals throws missingProperty; an empty list is accepted as it is.
        return ApiMppTariff(
                intervals = result0 ?: throw Util.missingProperty("intervals", "intervals", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiMppTariff?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("intervals")
        // Intervals are written through the same list adapter that is used for reading.
        listOfApiMppTariffIntervalAdapter.toJson(writer, value_.intervals)
        writer.endObject()
    }
}
