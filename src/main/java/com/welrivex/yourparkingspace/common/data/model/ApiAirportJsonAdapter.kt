/*
 * Moshi adapter for ApiAirport that reads the object key by key through a precompiled options
 * table and writes both fields back under the same names. The code key is required and terminal is
 * optional.
 */
package com.welrivex.yourparkingspace.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiAirportJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiAirport>() {
    /**
     * selectName returns the index in this list, so 0 is code and 1 is terminal, and this order
     * must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "terminal"
    )

    private val codeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    private val terminalAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "terminal")

    override fun fromJson(reader: JsonReader): ApiAirport {
        var code: String? = null
        var terminal: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A code key with a JSON null fails here, while a missing code key fails later
                // through missingProperty.
                0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code",
                    "code",
                    reader
                )
                1 -> terminal = terminalAdapter.fromJson(reader)
                -1 -> {
                    // Keys that match no option return -1 and are skipped together with their
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiAirport(
            code = code
                ?: throw Util.missingProperty("code", "code", reader),
            terminal = terminal
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiAirport?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value_.code)
        writer.name("terminal")
        terminalAdapter.toJson(writer, value_.terminal)
        writer.endObject()
    }

    /**
     * The capacity 32 equals the result length: 21 characters of prefix, 10 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ApiAirport").append(')')
    }
}
