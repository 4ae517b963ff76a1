/*
 * Converts review JSON objects to ApiSpaceReviewsResponse and back with Moshi. fromJson walks the
 * object once and matches each key against options by index. It routes each value to a typed
 * adapter and builds the response only after the closing brace, once all five keys have been seen.
 * toJson writes the same five keys in a fixed order, and every field is mandatory in both
 * directions.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiSpaceReviewsResponseJsonAdapter(moshi: Moshi): JsonAdapter<ApiSpaceReviewsResponse>() {
    /**
     * The position of each name here is the index selectName returns, so 0 is id and 4 is
     * created_at; reordering this list requires renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "rating",
            "name",
            "comment",
            "created_at")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "rating")
    /**
     * The label argument is "name", but this one adapter also reads and writes comment and
     * createdAt.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String {
        return StringBuilder(45).apply {
            append("GeneratedJsonAdapter(").append("ApiSpaceReviewsResponse").append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): ApiSpaceReviewsResponse {
        reader.beginObject()
        var id: Long? = null
        var rating: Int? = null
        var name: String? = null
        var comment: String? = null
        var createdAt: String? = null
        // Keys may arrive in any order, and a repeated key overwrites the earlier value. An
        // unknown key such as "extra" is skipped together with its whole value, nested objects
        // included.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for any known key fails at once with unexpectedNull, naming both the
                // Kotlin property and the JSON key.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> rating = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> comment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment", "comment", reader)
                4 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
            }
        }
        reader.endObject()
        // Absent keys are detected only here, after the object is closed, and the checks run in
        // argument order: {"id":1,"rating":5} fails on name before comment is checked.
        return ApiSpaceReviewsResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            comment = comment ?: throw Util.missingProperty("comment", "comment", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiSpaceReviewsResponse?) {
        if (value == null) {
            // Null is rejected rather than written as JSON null; callers needing nulls must wrap
            // the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("rating")
        intAdapter.toJson(writer, value.rating)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("comment")
        stringAdapter.toJson(writer, value.comment)
        // The property createdAt is written under created_at, the same key fromJson reads.
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }
}
