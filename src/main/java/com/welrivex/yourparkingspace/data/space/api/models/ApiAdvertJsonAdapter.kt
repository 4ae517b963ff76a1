/*
 * Reads and writes ApiAdvert JSON with Moshi, using one nullable String adapter for all four
 * fields. While reading, a bitmask records which keys appeared. If all four appeared, the plain
 * constructor is called. Otherwise the mask goes to Kotlin's synthetic defaults constructor, found
 * by reflection once and cached. toJson always writes the keys "image", "url", "affiliate" and
 * "campaign" in that order.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiAdvertJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAdvert>() {
    /**
     * selectName returns an index into this list, so the when branches 0 to 3 and their mask bits
     * follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "url", "affiliate",
            "campaign")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "imageUrl")

    @Volatile
    private var constructorRef: Constructor<ApiAdvert>? = null

    /**
     * 31 is the output length: 21 for "GeneratedJsonAdapter(", 9 for "ApiAdvert" and 1 for ")".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ApiAdvert").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiAdvert {
        var imageUrl: String? = null
        var partnerUrl: String? = null
        var affiliate: String? = null
        var campaign: String? = null
        // Each bit left set marks a parameter whose default should be used. Reading key n clears
        // bit n.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    partnerUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    affiliate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    campaign = nullableStringAdapter.fromJson(reader)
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
        // For example, JSON with only "image" and "url" gives -1 and 0xfffffffe and 0xfffffffd =
        // 0xfffffffc. Bits 2 and 3 stay set, so this test fails and affiliate and campaign take
        // their defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ApiAdvert(
                    imageUrl = imageUrl,
                    partnerUrl = partnerUrl,
                    affiliate = affiliate,
                    campaign = campaign
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ApiAdvert> = this.constructorRef ?:
            ApiAdvert::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The final null is the argument for the DefaultConstructorMarker parameter in the
            // reflected signature.
            return localConstructor.newInstance(imageUrl, partnerUrl, affiliate, campaign, mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiAdvert?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.partnerUrl)
        writer.name("affiliate")
        nullableStringAdapter.toJson(writer, value.affiliate)
        writer.name("campaign")
        nullableStringAdapter.toJson(writer, value.campaign)
        writer.endObject()
    }
}
