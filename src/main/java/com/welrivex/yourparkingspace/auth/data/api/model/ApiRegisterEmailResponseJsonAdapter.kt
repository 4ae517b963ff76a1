/*
 * Converts ApiRegisterEmailResponse to and from a JSON object with one required data key. The
 * nested user is handled by Moshi's ApiUser adapter. With no defaulted properties, no mask or
 * reflective constructor is needed.
 */
package com.welrivex.yourparkingspace.auth.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRegisterEmailResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiRegisterEmailResponse>() {
    private val options = JsonReader.Options.of("data")

    /**
     * Handles the nested object in both directions.
     */
    private val userAdapter = moshi.adapter<ApiUser>(ApiUser::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): ApiRegisterEmailResponse? {
        var data_: ApiUser? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for data fails here; an absent key fails after the loop.
                    data_ = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                        "data", reader)
                }
            }
        }
        reader.endObject()
        // A duplicate data key keeps the last value read, because each read overwrites data_.
        return ApiRegisterEmailResponse(
            data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiRegisterEmailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        userAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 46 is the exact length of "GeneratedJsonAdapter(ApiRegisterEmailResponse)": 21 + 24 + 1.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ApiRegisterEmailResponse").append(')')
    }
}
