/*
 * Reads and writes ApiMenu as a JSON object with the keys "drinks", "extras" and "food", each a
 * nullable string. One nullable string adapter serves all three fields. Missing keys and JSON
 * nulls both leave the field null, unknown keys are skipped, and absence never makes the read
 * fail.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiMenuJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiMenu>() {

    private val options: JsonReader.Options = JsonReader.Options.of("drinks", "extras", "food")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "drinks")

    override fun toString(): String = "GeneratedJsonAdapter(${"ApiMenu"})"
    override fun fromJson(reader: JsonReader): ApiMenu {
        reader.beginObject()
        var drinks: String? = null
        var extras: String? = null
        var food: String? = null
        while (reader.hasNext()) {
            // Results 0 to 2 follow the order of the names in options, and -1 means any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> drinks = nullableStringAdapter.fromJson(reader)
                1 -> extras = nullableStringAdapter.fromJson(reader)
                2 -> food = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"food": "X", "other": 1} gives drinks = null, extras = null and food = "X".
        return ApiMenu(drinks, extras, food)
    }

    override fun toJson(writer: JsonWriter, value_: ApiMenu?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("drinks")
        nullableStringAdapter.toJson(writer, value_.drinks)
        writer.name("extras")
        nullableStringAdapter.toJson(writer, value_.extras)
        writer.name("food")
        nullableStringAdapter.toJson(writer, value_.food)
        writer.endObject()
    }
}
