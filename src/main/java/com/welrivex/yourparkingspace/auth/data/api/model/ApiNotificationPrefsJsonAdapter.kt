/*
 * Converts ApiNotificationPrefs to and from JSON. All three properties are defaulted Booleans, so
 * each key read clears its own bit in mask0. Only when all three keys appear is the primary
 * constructor called; otherwise a cached default-argument constructor fills in the missing flags.
 */
package com.welrivex.yourparkingspace.auth.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiNotificationPrefsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiNotificationPrefs>() {
    private val options = JsonReader.Options.of("sms", "newsletters", "discount")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(),
        "sms")

    @Volatile
    private var constructorCache: Constructor<ApiNotificationPrefs>? = null

    override fun fromJson(reader: JsonReader): ApiNotificationPrefs? {
        // These starting values keep the later !! calls from failing. For any missing key, the
        // default constructor uses the declared default instead.
        var sms: Boolean? = false
        var newsletters: Boolean? = false
        var discount: Boolean? = false
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sms = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sms", "sms",
                        reader)
                    // sms is parameter 0, so this clears bit 0 (0x1).
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    newsletters = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "newsletters", "newsletters", reader)
                    // Clears bit 1 (0x2) for newsletters.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    discount = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "discount", "discount", reader)
                    // Clears bit 2 (0x4) for discount.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // With all three bits cleared, the mask is 0xfffffff8. For example, JSON with only sms and
        // discount leaves 0xfffffffa. Bit 1 is still set, so the else branch runs and newsletters
        // takes its default.
        if (mask0 == 0xfffffff8.toInt()) {
            return ApiNotificationPrefs(
                sms = sms!!,
                newsletters = newsletters!!,
                discount = discount!!
            )
        } else {
            // The parameters are three Booleans, then the int mask, then the default-argument
            // marker.
            val localConstructor: Constructor<ApiNotificationPrefs> = this.constructorCache ?:
            ApiNotificationPrefs::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorCache = it }
            return localConstructor.newInstance(
                sms,
                newsletters,
                discount,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiNotificationPrefs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sms")
        booleanAdapter.toJson(writer, value_.sms)
        writer.name("newsletters")
        booleanAdapter.toJson(writer, value_.newsletters)
        writer.name("discount")
        booleanAdapter.toJson(writer, value_.discount)
        writer.endObject()
    }

    /**
     * 42 is the exact length of "GeneratedJsonAdapter(ApiNotificationPrefs)": 21 + 20 + 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ApiNotificationPrefs").append(')')
    }
}
