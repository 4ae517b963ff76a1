/*
 * Reads and writes ApiFeature as a JSON object with four optional strings: "key", "icon", "name"
 * and "icon_url". During fromJson each recognised key stores its string and clears its own bit in
 * mask0, and unknown keys are skipped. The final mask decides between the direct constructor and a
 * reflective constructor that substitutes defaults. That reflective constructor is looked up once
 * and kept in constructorRef for later reads. toJson emits the four keys in a fixed order.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST")
public class ApiFeatureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiFeature>() {
    /**
     * Positions 0 to 3 here are the selectName results handled below, in the same order as the
     * constructor parameters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "icon", "name",
            "icon_url")

    /**
     * One nullable string adapter serves all four keys; "key" is only the name it reports.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "key")

    @Volatile
    private var constructorRef: Constructor<ApiFeature>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ApiFeature").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiFeature {
        var key: String? = null
        var icon: String? = null
        var name: String? = null
        var iconUrl: String? = null
        // Bits 0 to 3 stand for key, icon, name and iconUrl. A key that is read clears its bit
        // even when its value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 15.inv() is -16, reached only when all four keys were read. Example: an object with just
        // "icon_url" leaves mask0 at -9, with bits 0 to 2 still set, so key, icon and name take
        // their defaults of null.
        if (mask0 == 15.inv()) {
            // All parameters with defaults are set
            return ApiFeature(
                key,
                icon,
                name,
                iconUrl
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ApiFeature> = this.constructorRef ?:
                ApiFeature::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask, then null for the
            // marker.
            return localConstructor.newInstance(
                key,
                icon,
                name,
                iconUrl,
                mask0,
                null
            )
        }
    }

    /**
     * Null input throws; wrap the adapter with nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: ApiFeature?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("icon_url")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.endObject()
    }
}
