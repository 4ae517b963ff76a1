/*
 * Reads and writes ApiIncluded as a JSON object with the keys "drinks", "extras" and "food", each
 * a list of strings. One nullable list adapter, built from a parameterized List<String> type,
 * serves all three fields. Any of them may be missing or null without an error, and unknown keys
 * are skipped.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ApiIncludedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiIncluded>() {

    private val options: JsonReader.Options = JsonReader.Options.of("drinks", "extras", "food")

    /**
     * The type is built with Types.newParameterizedType because List<String> has no single class
     * object that can carry the String element type.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "drinks")

    override fun toString(): String = "GeneratedJsonAdapter(${"ApiIncluded"})"
    override fun fromJson(reader: JsonReader): ApiIncluded {
        reader.beginObject()
        var drinks: List<String>? = null
        var extras: List<String>? = null
        var food: List<String>? = null
        while (reader.hasNext()) {
            // Results 0, 1 and 2 match the order of the names given to options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> drinks = nullableListOfStringAdapter.fromJson(reader)
                1 -> extras = nullableListOfStringAdapter.fromJson(reader)
                2 -> food = nullableListOfStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If a key is repeated, the last value read is kept.
        return ApiIncluded(drinks, extras, food)
    }

    override fun toJson(writer: JsonWriter, value_: ApiIncluded?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("drinks")
        nullableListOfStringAdapter.toJson(writer, value_.drinks)
        writer.name("extras")
        nullableListOfStringAdapter.toJson(writer, value_.extras)
        writer.name("food")
        nullableListOfStringAdapter.toJson(writer, value_.food)
        writer.endObject()
    }
}
