/*
 * Reads and writes ApiLoungesAirport as a JSON object with the keys "code", "name" and
 * "terminals". All three are required. fromJson collects them into nullable locals while walking
 * the object and builds the instance only after endObject, so an absent key fails only once the
 * whole object has been consumed. Each terminal element is handled by the ApiTerminal adapter that
 * the Moshi instance supplies.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiLoungesAirportJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiLoungesAirport>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "terminals")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "code")

    private val listOfApiTerminalAdapter: JsonAdapter<List<ApiTerminal>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiTerminal::class.java),
        emptySet(), "terminals")

    override fun toString(): String = "GeneratedJsonAdapter(${"ApiLoungesAirport"})"
    override fun fromJson(reader: JsonReader): ApiLoungesAirport {
        reader.beginObject()
        // Locals start null so the checks after the loop can tell which required key never
        // appeared.
        var code: String? = null
        var name: String? = null
        var terminals: List<ApiTerminal>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with a JSON null value fails immediately with unexpectedNull,
                // which names both the property and the JSON key.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                    "code", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                2 -> terminals = listOfApiTerminalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("terminals",
                    "terminals", reader)
            }
        }
        reader.endObject()
        // Example: {"code": "X", "name": "Y"} passes the loop but throws missingProperty for
        // terminals here.
        return ApiLoungesAirport(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            terminals = terminals ?: throw Util.missingProperty("terminals", "terminals", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiLoungesAirport?) {
        // Null must go through nullSafe(), because this adapter refuses it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("terminals")
        listOfApiTerminalAdapter.toJson(writer, value_.terminals)
        writer.endObject()
    }
}
