/*
 * Reads and writes SpaceReviewRequest as a JSON object through Moshi. Each field goes to a Long,
 * String or Int delegate that is fetched once in the constructor. The names in options map to
 * when-branches 0 to 2 by position. Every field is required: a JSON null fails during reading, a
 * missing key fails after the object ends, and toJson emits all three keys in a fixed order.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpaceReviewRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpaceReviewRequest>() {
    /**
     * selectName returns the position of a name in this list, so the order must match the
     * when-branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("booking_id",
        "comment", "rating")

    /**
     * bookingId is a Long, so booking_id uses this delegate rather than the Int one used for
     * rating.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "bookingId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "comment")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "rating")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SpaceReviewRequest")
        append(')')
    }

    /**
     * Example: {"booking_id":5,"rating":4,"x":1} skips x, then fails with missingProperty for
     * comment once the closing brace has been consumed.
     */
    override fun fromJson(reader: JsonReader): SpaceReviewRequest {
        var bookingId: Long? = null
        var comment: String? = null
        var rating: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bookingId = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bookingId", "booking_id", reader)
                1 -> comment = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("comment", "comment", reader)
                2 -> rating = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("rating", "rating", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader positioned at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SpaceReviewRequest(
            bookingId = bookingId ?: throw Util.missingProperty("bookingId", "booking_id", reader),
            comment = comment ?: throw Util.missingProperty("comment", "comment", reader),
            rating = rating ?: throw Util.missingProperty("rating", "rating", reader)
        )
    }

    /**
     * Only non-null values are written; a null top-level value throws instead of producing JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value: SpaceReviewRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("booking_id")
        longAdapter.toJson(writer, value.bookingId)
        writer.name("comment")
        stringAdapter.toJson(writer, value.comment)
        writer.name("rating")
        intAdapter.toJson(writer, value.rating)
        writer.endObject()
    }
}
