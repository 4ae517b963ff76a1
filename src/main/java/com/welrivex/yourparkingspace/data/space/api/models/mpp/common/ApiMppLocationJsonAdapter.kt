/*
 * Reads and writes ApiMppLocation as a JSON object with the keys id, public_id and name, using one
 * shared String adapter for all three. fromJson reads each key into a local variable and builds
 * the object only after the whole JSON object has been consumed. toJson writes the three keys in a
 * fixed order.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ApiMppLocationJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMppLocation>() {
    /**
     * The order here sets the indexes that selectName returns, which the when branches below
     * depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "public_id", "name")

      private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
                 "id")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ApiMppLocation").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiMppLocation {
        var id: String? = null
        var publicId: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once, and a repeated key overwrites the earlier
                // value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> publicId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicId", "public_id", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unknown keys are skipped, so extra fields in the response do not cause
                    // errors.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its variable null and throws here, after the object has
        // been read.
        return ApiMppLocation(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            publicId = publicId ?: throw Util.missingProperty("publicId", "public_id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiMppLocation?): Unit = with(writer) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("id")
        stringAdapter.toJson(writer, value_.id)
        name("public_id")
        stringAdapter.toJson(writer, value_.publicId)
        name("name")
        stringAdapter.toJson(writer, value_.name)
        endObject()
    }
}
