/*
 * Converts ApiConnected to and from JSON. connected is its only field and has a default. fromJson
 * tracks whether the key appeared through mask0 and calls the plain constructor when it did, or a
 * cached default-argument constructor when it did not.
 */
package com.welrivex.yourparkingspace.auth.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiConnectedJsonAdapter(moshi: Moshi) : JsonAdapter<ApiConnected>() {
    private val options = JsonReader.Options.of("connected")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(),
        "connected")

    @Volatile
    private var constructorCache: Constructor<ApiConnected>? = null

    override fun fromJson(reader: JsonReader): ApiConnected? {
        // Starts as false only so that connected!! cannot fail later. If the key is missing, the
        // default constructor ignores this value.
        var connected: Boolean? = false
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    connected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "connected",
                        "connected", reader)
                    // Clears bit 0, which belongs to the first and only parameter.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means the key was read. Otherwise mask0 is still -1.
        if (mask0 == 0xfffffffe.toInt()) {
            return ApiConnected(
                connected = connected!!
            )
        } else {
            // The parameters are the Boolean, then the int mask, then the default-argument marker.
            val localConstructor: Constructor<ApiConnected> = this.constructorCache ?:
            ApiConnected::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorCache = it }
            // With mask0 = -1, bit 0 is set, so connected takes its declared default.
            return localConstructor.newInstance(
                connected,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiConnected?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("connected")
        booleanAdapter.toJson(writer, value_.connected)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ApiConnected").append(')')
    }
}
