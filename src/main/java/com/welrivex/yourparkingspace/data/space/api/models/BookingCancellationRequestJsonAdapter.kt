package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [BookingCancellationRequest].
 *
 * @see BookingCancellationRequest
 */
class BookingCancellationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BookingCancellationRequest>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "cancellation_reason_id",
            "cancellation_reason_text"
        )

    /**
     * Both fields are required, so neither adapter accepts null.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "cancellationReasonId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cancellationReasonText")

    override fun fromJson(reader: JsonReader): BookingCancellationRequest {
        var cancellationReasonId: Int? = null
        var cancellationReasonText: String? = null
        // The loop keeps the last value seen for each key, and any other key is skipped together
        // with its value.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cancellationReasonId = intAdapter.fromJson(reader)
                    if (cancellationReasonId == null) {
                        throw Util.unexpectedNull(
                            "cancellationReasonId",
                            "cancellation_reason_id",
                            reader
                        )
                    }
                }
                1 -> {
                    cancellationReasonText = stringAdapter.fromJson(reader)
                    if (cancellationReasonText == null) {
                        throw Util.unexpectedNull(
                            "cancellationReasonText",
                            "cancellation_reason_text",
                            reader
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key is absent, for example in {"cancellation_reason_id": 2}, missingProperty
        // is thrown here, naming both the property and its JSON key.
        return BookingCancellationRequest(
            cancellationReasonId = cancellationReasonId ?: throw Util.missingProperty(
                "cancellationReasonId",
                "cancellation_reason_id",
                reader
            ),
            cancellationReasonText = cancellationReasonText ?: throw Util.missingProperty(
                "cancellationReasonText",
                "cancellation_reason_text",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: BookingCancellationRequest?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Both keys are written in declaration order; the output can be read back by fromJson
        // above.
        writer.beginObject()
        writer.name("cancellation_reason_id")
        intAdapter.toJson(writer, value.cancellationReasonId)
        writer.name("cancellation_reason_text")
        stringAdapter.toJson(writer, value.cancellationReasonText)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "BookingCancellationRequest" + ")"
    }
}
