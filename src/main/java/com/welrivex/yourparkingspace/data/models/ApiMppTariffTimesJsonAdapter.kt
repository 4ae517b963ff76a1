/*
 * Converts ApiMppTariffTimes to and from a JSON object with the keys "starts_at" and "ends_at",
 * passing each string through Moshi's String adapter. Reading walks the object's keys once and
 * fills two locals, then builds the value only after the object is closed. Writing emits both keys
 * in a fixed order. Both fields are required, so a missing or null key makes reading throw.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class ApiMppTariffTimesJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMppTariffTimes>() {
    /**
     * The order here fixes the indexes that selectName returns: 0 for "starts_at" and 1 for
     * "ends_at".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("starts_at", "ends_at")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "startsAt")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ApiMppTariffTimes").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiMppTariffTimes {
        var startsAt: String? = null
        var endsAt: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected at once, and a repeated key overwrites the earlier
                // value.
                0 -> startsAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startsAt",
                    "starts_at",
                    reader
                )
                1 -> endsAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "endsAt",
                    "ends_at",
                    reader
                )
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // object do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiMppTariffTimes(
            startsAt = startsAt ?: throw Util.missingProperty("startsAt", "starts_at", reader),
            endsAt = endsAt ?: throw Util.missingProperty("endsAt", "ends_at", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiMppTariffTimes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("starts_at")
        stringAdapter.toJson(writer, value_.startsAt)
        writer.name("ends_at")
        stringAdapter.toJson(writer, value_.endsAt)
        writer.endObject()
    }
}
