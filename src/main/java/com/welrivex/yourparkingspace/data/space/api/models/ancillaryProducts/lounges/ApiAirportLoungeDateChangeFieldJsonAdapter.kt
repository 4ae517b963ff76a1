/*
 * Converts ApiAirportLoungeDateChangeField to and from a JSON object whose keys "editable" and
 * "name" are both required. fromJson reads the keys in any order, checks for null as each one is
 * read, then checks for absent keys after the object closes. toJson writes both keys in a fixed
 * order.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiAirportLoungeDateChangeFieldJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiAirportLoungeDateChangeField>() {
    private val options: JsonReader.Options = JsonReader.Options.of("editable", "name")
    /**
     * Adapter for primitive boolean. During parsing, editable sits in a nullable Boolean local
     * only to record whether the key was seen.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "editable")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    override fun toString(): String =
        buildString(53) {
            append("GeneratedJsonAdapter(")
            append("ApiAirportLoungeDateChangeField")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ApiAirportLoungeDateChangeField {
        var editable: Boolean? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    editable = booleanAdapter.fromJson(reader)
                    // {"editable": null} fails here with unexpectedNull. An object lacking the key
                    // fails only after endObject, with missingProperty.
                    if (editable == null) {
                        throw Util.unexpectedNull("editable", "editable", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // editable is checked before name, so {} reports the missing "editable" property.
        return ApiAirportLoungeDateChangeField(
                editable = editable ?: throw Util.missingProperty("editable", "editable", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiAirportLoungeDateChangeField?) {
        if (value_ == null) {
            // A null is rejected before beginObject, so nothing is written to the writer.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("editable")
        booleanAdapter.toJson(writer, value_.editable)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
