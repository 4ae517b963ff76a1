/*
 * Reads and writes ApiData<T> as an object with one required "data" key and hands the payload to
 * an adapter resolved for T. The constructor takes T from the types array. If "data" appears more
 * than once, each read returns the last value seen.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

@Suppress("DEPRECATION", "UNCHECKED_CAST")
public class ApiDataJsonAdapter<T>(
    moshi: Moshi,
    types: Array<out Type>
) : JsonAdapter<ApiData<T>>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Runs before tNullableAnyAdapter is initialised, so an empty array fails here with a clear
     * message instead of an index error on types[0].
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("ApiData").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiData<T> {
        var data_: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for "data" is rejected here even when T is itself a nullable
                    // type.
                    data_ = tNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                            "data", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "data" key is reported only after the whole object has been consumed.
        return ApiData<T>(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiData<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        tNullableAnyAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
