/*
 * Reads and writes ApiMppSearchResult as a JSON object. fromJson keeps each known key's value in a
 * nullable local and skips unknown keys. It rejects explicit nulls for id, title, public_id and
 * geo at once, and after the object closes it checks that all four required keys appeared. Only
 * icon may be null or absent. No constructor parameter has a default, so there is no mask and the
 * plain constructor is always used.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiMppSearchResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiMppSearchResult>() {
    /**
     * selectName returns the position of the matching name here, so this order must match the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "icon",
            "public_id", "geo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "icon")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "publicId")

    private val apiGeoAdapter: JsonAdapter<ApiGeo> = moshi.adapter(ApiGeo::class.java, emptySet(),
            "geo")

    /**
     * Capacity 40 is the exact length: 21 for the prefix, 18 for the class name and 1 for the
     * bracket.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("ApiMppSearchResult").append(')') }

    override fun fromJson(reader: JsonReader): ApiMppSearchResult {
        var id: String? = null
        var title: String? = null
        var icon: String? = null
        var publicId: Long? = null
        var geo: ApiGeo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id
                    id = stringAdapter.fromJson(reader)
                    // A JSON null for a required key fails here with unexpectedNull, while an
                    // absent key fails later with missingProperty.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    // title
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    // icon
                    icon = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    // publicId
                    publicId = longAdapter.fromJson(reader)
                    if (publicId == null) {
                        throw Util.unexpectedNull("publicId", "public_id", reader)
                    }
                }
                4 -> {
                    // geo
                    geo = apiGeoAdapter.fromJson(reader)
                    if (geo == null) {
                        throw Util.unexpectedNull("geo", "geo", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value, nested content included, are consumed so
                    // the loop stays aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so the whole object has been consumed before a missing
        // key is reported.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (publicId == null) {
            throw Util.missingProperty("publicId", "public_id", reader)
        }
        if (geo == null) {
            throw Util.missingProperty("geo", "geo", reader)
        }
        return ApiMppSearchResult(
            id = id,
            title = title,
            icon = icon,
            publicId = publicId.toLong(),
            geo = geo
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiMppSearchResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order, and a null icon is still passed to the nullable
        // adapter.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("public_id")
        longAdapter.toJson(writer, value_.publicId)
        writer.name("geo")
        apiGeoAdapter.toJson(writer, value_.geo)
        writer.endObject()
    }
}
