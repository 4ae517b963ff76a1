/*
 * Converts ApiRequestProduct to and from a JSON object with the string members id and key.
 * fromJson matches names in any order against the prebuilt options and keeps each value in a
 * local. It builds the object only after the object ends. toJson writes both members in a fixed
 * order, and one string adapter serves both.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class ApiRequestProductJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRequestProduct>() {
    /**
     * selectName returns the index in this list, so 0 means id and 1 means key, and the when
     * branches must change if the list is reordered.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "key")
    /**
     * This adapter is also used for key even though it is created with the name id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )

    override fun fromJson(reader: JsonReader): ApiRequestProduct {
        var id: String? = null
        var key: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, and a repeated name keeps
                // the last value read.
                0 ->
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> key = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown members are skipped, so extra server fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A member never seen leaves its local null and raises missingProperty, so {"id":"a"}
        // fails on key.
        return ApiRequestProduct(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiRequestProduct?) {
        // Null is rejected before anything is written, so the ?. calls below never see null, and
        // callers who need null output must wrap the adapter with nullSafe.
        Objects.requireNonNull(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_?.id)
        writer.name("key")
        stringAdapter.toJson(writer, value_?.key)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiRequestProduct)"
    }

}
