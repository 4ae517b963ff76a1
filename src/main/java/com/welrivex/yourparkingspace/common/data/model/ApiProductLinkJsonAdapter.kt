/*
 * Converts ApiProductLink to and from a JSON object whose "link" and "text" strings are both
 * required. fromJson walks the object, stores each matched key in a local and skips all other
 * keys. It then fails with missingProperty if either field is still null. A JSON null fails
 * earlier, with unexpectedNull.
 */
package com.welrivex.yourparkingspace.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiProductLinkJsonAdapter(moshi: Moshi) : JsonAdapter<ApiProductLink>() {
    private val options: JsonReader.Options = JsonReader.Options.of("link", "text")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "link")

    override fun fromJson(reader: JsonReader): ApiProductLink? {
        reader.beginObject()
        var link: String? = null
        var text: String? = null
        while (reader.hasNext()) {
            // Index 0 is "link" and 1 is "text", following the order given to Options.of.
            when (reader.selectName(options)) {
                0 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                else -> {
                    // An unmatched name stays unconsumed after selectName, so both the name and
                    // its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiProductLink(
            link = link ?: throw Util.missingProperty("link", "link", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiProductLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    /**
     * 36 is 21 + 14 + 1 characters for the prefix, "ApiProductLink" and ")".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("ApiProductLink")
        append(')')
    }
}
