/*
 * Converts ApiCustomInterval to and from a JSON object whose "duration" int and "label" string are
 * both required. fromJson reads keys in any order and skips unknown ones. It rejects an explicit
 * null as soon as it is read, while a key never seen is only reported after endObject, when the
 * constructor arguments are built. toJson writes both keys in a fixed order.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "UNCHECKED_CAST")
public class ApiCustomIntervalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiCustomInterval>() {
    /**
     * Index 0 maps to "duration" and 1 to "label"; reordering these changes which branch below
     * handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("duration", "label")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "duration")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "label")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ApiCustomInterval").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiCustomInterval {
        // Nullable locals let a missing key be told apart from a real value, since there is no
        // default to fall back on.
        var duration: Int? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                            "duration", reader)
                }
                1 -> {
                    label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                            "label", reader)
                }
                -1 -> {
                    // An unknown name is consumed together with its value so the loop stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiCustomInterval(
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader)
        )
    }

    /**
     * Passing null throws instead of writing JSON null; callers who need that must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ApiCustomInterval?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("duration")
        intAdapter.toJson(writer, value_.duration)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }
}
