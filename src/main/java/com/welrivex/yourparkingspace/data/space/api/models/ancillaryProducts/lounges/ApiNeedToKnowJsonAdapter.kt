/*
 * Converts the ApiNeedToKnow model to and from a JSON object with the keys children, dress_code
 * and facilities. The child adapters are fetched from Moshi once, when the adapter is built.
 * fromJson reads the object key by key, sends each known key to its adapter and skips the rest.
 * toJson writes the three keys in a fixed order. Every field is optional, so no key is required.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ApiNeedToKnowJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiNeedToKnow>() {
    /**
     * selectName returns the position of the key in this list, so 0 is children, 1 is dress_code
     * and 2 is facilities, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "children",
        "dress_code",
        "facilities",
    )

    /**
     * One adapter serves both string keys, children and dress_code.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "children")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "facilities")

    /**
     * A capacity of 35 is exactly the result length: 21 characters for "GeneratedJsonAdapter(", 13
     * for the model name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ApiNeedToKnow").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiNeedToKnow {
        var children: String? = null
        var dressCode: String? = null
        var facilities: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing key and an explicit JSON null both leave the field null, and a
                // repeated key overwrites the earlier value.
                0 -> children = nullableStringAdapter.fromJson(reader)
                1 -> dressCode = nullableStringAdapter.fromJson(reader)
                2 -> facilities = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiNeedToKnow(
            children = children,
            dressCode = dressCode,
            facilities = facilities
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiNeedToKnow?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("children")
        nullableStringAdapter.toJson(writer, value_.children)
        writer.name("dress_code")
        nullableStringAdapter.toJson(writer, value_.dressCode)
        writer.name("facilities")
        nullableListOfStringAdapter.toJson(writer, value_.facilities)
        writer.endObject()
    }
}
