/*
 * Reads and writes ApiMultiBookings as a JSON object with the integer keys "allow" and "limit".
 * While reading, a bitmask records which keys appeared. If both did, the normal constructor runs;
 * otherwise Kotlin's synthetic default-argument constructor is called through reflection, so
 * absent keys take the class's zero defaults.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class ApiMultiBookingsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMultiBookings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("allow", "limit")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "allow")

    /**
     * Caches the reflective constructor lookup. Concurrent first reads may each look it up, and
     * any of the identical results may be the one stored.
     */
    @Volatile
    private var constructorRef: Constructor<ApiMultiBookings>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ApiMultiBookings").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiMultiBookings {
        var allow: Int? = 0
        var limit: Int? = 0
        // All bits start set. Bit 0 stands for allow and bit 1 for limit, and a key's bit is
        // cleared when that key is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    allow = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allow",
                            "allow", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit",
                            "limit", reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with the two low bits cleared, meaning both keys were seen. If only
        // "allow" is present, mask stays at 0xfffffffe and the reflective branch is taken.
        if (mask == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return ApiMultiBookings(
                allow = allow!!,
                limit = limit!!
            )
        } else {
            val localConstructor: Constructor<ApiMultiBookings> = this.constructorRef ?:
                    ApiMultiBookings::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits in mask tell the synthetic constructor which arguments to replace with
            // defaults, so the placeholder 0 passed for a missing key is ignored.
            return localConstructor.newInstance(
                allow,
                limit,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiMultiBookings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allow")
        intAdapter.toJson(writer, value_.allow)
        writer.name("limit")
        intAdapter.toJson(writer, value_.limit)
        writer.endObject()
    }

}
