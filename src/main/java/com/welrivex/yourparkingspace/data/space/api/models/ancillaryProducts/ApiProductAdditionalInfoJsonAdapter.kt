/*
 * Reads and writes ApiProductAdditionalInfo as a JSON object with the keys title and body. Each
 * value is handed to a Moshi adapter for ApiLanguageCodedString. fromJson matches keys against a
 * prebuilt options list, skips unknown keys, and builds the object only after endObject. toJson
 * always writes both keys.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts

import com.welrivex.yourparkingspace.data.models.ApiLanguageCodedString

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiProductAdditionalInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ApiProductAdditionalInfo>() {
    /**
     * The order of options fixes what selectName returns: 0 for title, 1 for body, and -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "body")
    private val nullableApiLanguageCodedStringAdapter: JsonAdapter<ApiLanguageCodedString?> =
        moshi.adapter(ApiLanguageCodedString::class.java, emptySet(), "title")

    private val apiLanguageCodedStringAdapter: JsonAdapter<ApiLanguageCodedString> =
        moshi.adapter(ApiLanguageCodedString::class.java, emptySet(), "body")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiProductAdditionalInfo)"
    }

    override fun fromJson(reader: JsonReader): ApiProductAdditionalInfo {
        reader.beginObject()
        // Both locals start null, so a missing key can be detected after the loop. A repeated key
        // overwrites the earlier value.
        var title: ApiLanguageCodedString? = null
        var body: ApiLanguageCodedString? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = nullableApiLanguageCodedStringAdapter.fromJson(reader)
                // An explicit JSON null for body fails here with unexpectedNull. A body key that
                // is absent altogether is reported later, as a missing property.
                1 -> body = apiLanguageCodedStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("body", "body", reader)
            }
        }
        reader.endObject()
        return ApiProductAdditionalInfo(
            title = title,
            body = body ?: throw Util.missingProperty("body", "body", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiProductAdditionalInfo?) {
        // A null value is rejected outright, so callers that need to write null must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        // The title key is written even when title is null, and the nullable adapter decides how
        // that null is written.
        nullableApiLanguageCodedStringAdapter.toJson(writer, value_.title)
        writer.name("body")
        apiLanguageCodedStringAdapter.toJson(writer, value_.body)
        writer.endObject()
    }
}
