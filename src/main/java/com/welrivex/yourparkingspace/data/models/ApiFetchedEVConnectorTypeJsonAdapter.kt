/*
 * Reads and writes the JSON object for an EV connector type, whose three keys slug, name and
 * images are all required. fromJson walks the object once, matches each key against options and
 * passes its value to the string or image adapter, and builds the result only after the object
 * closes. toJson writes the same three keys back in a fixed order. The nested adapters are taken
 * from the Moshi instance once, at construction, and reused on every call.
 */
package com.welrivex.yourparkingspace.data.models

import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiFetchedEVConnectorTypeJsonAdapter(moshi: Moshi) : JsonAdapter<ApiFetchedEVConnectorType>() {
    /**
     * The key order here fixes the indexes that selectName returns and that the when branches
     * below match on: 0 is slug, 1 is name and 2 is images.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("slug",
            "name",
            "images")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "slug")

    private val apiConnectorTypeImageAdapter: JsonAdapter<ApiConnectorTypeImage> = moshi.adapter(ApiConnectorTypeImage::class.java, emptySet(), "images")

    override fun fromJson(reader: JsonReader): ApiFetchedEVConnectorType {
        var slug: String? = null
        var name: String? = null
        var images: ApiConnectorTypeImage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for any known key throws at once, while a key that never
            // appears throws only when the object is built below; a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> slug = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("slug", "slug", reader)
                1 -> name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> images = apiConnectorTypeImageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("images", "images", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiFetchedEVConnectorType(
                slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                images = images ?: throw Util.missingProperty("images", "images", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiFetchedEVConnectorType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("images")
        apiConnectorTypeImageAdapter.toJson(writer, value_.images)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiFetchedEVConnectorType)"
}
