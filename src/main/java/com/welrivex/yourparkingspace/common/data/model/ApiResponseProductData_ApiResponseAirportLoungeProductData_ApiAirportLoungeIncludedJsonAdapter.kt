/*
 * Maps the lounge "included" object, holding three string lists named drinks, extras and food, to
 * ApiAirportLoungeIncluded and back. One list adapter serves all three keys in both directions.
 * Each list is optional, so an absent or null key yields a null property rather than an error.
 * toJson writes drinks, extras and food in that order.
 */
package com.welrivex.yourparkingspace.common.data.model

import com.welrivex.yourparkingspace.common.data.model.ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirportLoungeIncluded
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ApiResponseProductData_ApiResponseAirportLoungeProductData_ApiAirportLoungeIncludedJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiAirportLoungeIncluded>() {
    private val options: JsonReader.Options = JsonReader.Options.of("drinks", "extras", "food")

    /**
     * Types.newParameterizedType builds the runtime type List<String>, so Moshi resolves a
     * collection adapter whose elements are read and written as strings; a plain List::class.java
     * would lose the element type.
     */
    private val stringListAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "drinks")

    override fun fromJson(reader: JsonReader): ApiAirportLoungeIncluded {
        reader.beginObject()
        var drinks: List<String>? = null
        var extras: List<String>? = null
        var food: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each list is optional; a repeated key replaces the earlier list instead of
                // merging with it.
                0 -> drinks = stringListAdapter.fromJson(reader)
                1 -> extras = stringListAdapter.fromJson(reader)
                2 -> food = stringListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped together with their values, so extra fields sent
                    // alongside the three lists are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiAirportLoungeIncluded(
                drinks = drinks,
                extras = extras,
                food = food
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiAirportLoungeIncluded?) {
        // The object itself must be non-null, even though each of its lists may be null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("drinks")
        stringListAdapter.toJson(writer, value.drinks)
        writer.name("extras")
        stringListAdapter.toJson(writer, value.extras)
        writer.name("food")
        stringListAdapter.toJson(writer, value.food)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(105) {
            append("GeneratedJsonAdapter(").append("ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirportLoungeIncluded").append(')')
        }
    }
}
