/*
 * Moshi adapter for ApiDriver that maps the snake_case keys image_url and phone_number to the
 * model's properties in both directions. Only name is required. image_url, vehicle and
 * phone_number may be absent or null, and the nested vehicle is read and written through a
 * delegate adapter got from Moshi.
 */
package com.welrivex.yourparkingspace.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiDriverJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiDriver>() {
    /**
     * Positions here are the indices selectName returns: name 0, image_url 1, vehicle 2,
     * phone_number 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "image_url",
        "vehicle",
        "phone_number"
    )

    private val nameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * One String adapter serves both optional string fields, image_url and phone_number.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    private val vehicleAdapter: JsonAdapter<ApiDriverVehicle> =
        moshi.adapter(ApiDriverVehicle::class.java, emptySet(), "vehicle")

    override fun fromJson(reader: JsonReader): ApiDriver {
        var name: String? = null
        var imageUrl: String? = null
        var vehicle: ApiDriverVehicle? = null
        var phoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null name throws unexpectedNull. An absent name is caught by
                    // missingProperty when the object is built.
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                }
                1 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                }
                2 -> {
                    vehicle = vehicleAdapter.fromJson(reader)
                }
                3 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiDriver(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            imageUrl = imageUrl,
            vehicle = vehicle,
            phoneNumber = phoneNumber
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiDriver?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("vehicle")
        vehicleAdapter.toJson(writer, value_.vehicle)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.endObject()
    }

    /**
     * The capacity 31 is the exact result length: 21 for the prefix, 9 for ApiDriver and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ApiDriver").append(')')
    }
}
