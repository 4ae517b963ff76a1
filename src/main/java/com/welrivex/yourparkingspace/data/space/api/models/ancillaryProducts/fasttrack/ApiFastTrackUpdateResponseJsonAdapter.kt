/*
 * Converts ApiFastTrackUpdateResponse to and from JSON. Both fields use nullable adapters, so
 * neither an explicit null nor a missing key is an error, and either one leaves the property null.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiFastTrackUpdateResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiFastTrackUpdateResponse>() {
    /**
     * Indexes 0 and 1 match the message and success branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "success")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * javaObjectType asks Moshi for the boxed Boolean adapter, which accepts JSON null, rather
     * than the primitive one.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "success")

    override fun toString(): String {
        // 48 is 21 for the prefix, 26 for the class name and 1 for the closing parenthesis.
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("ApiFastTrackUpdateResponse")
                    .append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ApiFastTrackUpdateResponse {
        var message: String? = null
        var success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> message = nullableStringAdapter.fromJson(reader)
                1 -> success = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"success": true} gives a null message and true for success, and any other
        // key is skipped.
        return ApiFastTrackUpdateResponse(
                message = message,
                success = success
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiFastTrackUpdateResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always named, but whether a null value is actually emitted depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }
}
