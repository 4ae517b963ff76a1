/*
 * Reads and writes ApiAccess JSON through Moshi, tracking in a bitmask which of the four defaulted
 * constructor parameters appeared. When all four appeared, it calls the constructor directly.
 * Otherwise it passes the mask to Kotlin's synthetic defaults constructor, found by reflection and
 * cached in constructorRef. One nullable String adapter serves all three string fields, and
 * another adapter serves qrCode. toJson writes all four keys in the order of the options table.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiAccessJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAccess>() {
    private val options: JsonReader.Options = JsonReader.Options.of("qrCode", "access_code", "anpr",
            "credit_card")

    private val nullableApiQrCodeAdapter: JsonAdapter<ApiQrCode?> = moshi.adapter<ApiQrCode?>(ApiQrCode::class.java, emptySet(), "qrCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "accessCode")

    @Volatile
    private var constructorRef: Constructor<ApiAccess>? = null

    /**
     * 31 is the output length: 21 for "GeneratedJsonAdapter(", 9 for "ApiAccess" and 1 for ")".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ApiAccess").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiAccess {
        var qrCode: ApiQrCode? = null
        var accessCode: String? = null
        var anpr: String? = null
        var creditCard: String? = null
        // All 32 bits start set. A set bit means that parameter was not read and should take its
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    qrCode = nullableApiQrCodeAdapter.fromJson(reader)
                    // Clearing bit 0 marks qrCode as supplied. The following branches clear bits
                    // 1, 2 and 3 for accessCode, anpr and creditCard.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    accessCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    anpr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    creditCard = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 were all cleared, so every key appeared. For example, JSON
        // with only "anpr" leaves the mask at 0xfffffffb, and the other three parameters take
        // their defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ApiAccess(
                    qrCode = qrCode,
                    accessCode = accessCode,
                    anpr = anpr,
                    creditCard = creditCard
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ApiAccess> = this.constructorRef ?:
            ApiAccess::class.java.getDeclaredConstructor(ApiQrCode::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask tells the synthetic constructor which parameters to replace with defaults.
            // The trailing null fills its DefaultConstructorMarker parameter.
            return localConstructor.newInstance(qrCode, accessCode, anpr, creditCard, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiAccess?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("qrCode")
        nullableApiQrCodeAdapter.toJson(writer, value.qrCode)
        writer.name("access_code")
        nullableStringAdapter.toJson(writer, value.accessCode)
        writer.name("anpr")
        nullableStringAdapter.toJson(writer, value.anpr)
        writer.name("credit_card")
        nullableStringAdapter.toJson(writer, value.creditCard)
        writer.endObject()
    }
}
