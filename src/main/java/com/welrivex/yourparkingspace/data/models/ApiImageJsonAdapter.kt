/*
 * Reads and writes the JSON object for ApiImage, whose five keys are all optional. fromJson tracks
 * in a bit mask which keys appeared. When all five did, it calls the primary constructor directly;
 * otherwise it calls Kotlin's defaults constructor through a cached reflective lookup, so missing
 * properties get their declared defaults. toJson writes all five keys in the same order as
 * options.
 */
package com.welrivex.yourparkingspace.data.models

import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiImageJsonAdapter(moshi: Moshi) : JsonAdapter<ApiImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("small",
            "medium",
            "large",
            "is_street_view",
            "is_video")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "small")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isStreetView")

    @Volatile
    private var constructorRef: Constructor<ApiImage>? = null

    override fun fromJson(reader: JsonReader): ApiImage {
        var small: String? = null
        var medium: String? = null
        var large: String? = null
        // These start as false rather than null so that, on the defaults path, a non-null value
        // can be passed for the primitive boolean parameters even when the key was absent; the
        // constructor then ignores that value.
        var isStreetView: Boolean? = false
        var isVideo: Boolean? = false
        reader.beginObject()
        // Bits 0 to 4 stand for small, medium, large, is_street_view and is_video, in that order,
        // and reading a key clears its bit.
        var mask1 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    small = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                1 -> {
                    medium = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                2 -> {
                    large = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                3 -> {
                    // A flag must be true or false when present; a JSON null throws here instead
                    // of falling back to the default false.
                    isStreetView = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isStreetView", "is_street_view", reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                4 -> {
                    isVideo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVideo", "is_video", reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means all five low bits were cleared. For example, JSON with only small and
        // is_video gives 0xffffffee, which leaves bits 1, 2 and 3 set, so medium and large become
        // null and isStreetView becomes false.
        return if (mask1 == 0xffffffe0.toInt()) {
            ApiImage(
                    small = small,
                    medium = medium,
                    large = large,
                    isStreetView = isStreetView!!,
                    isVideo = isVideo!!
            )
        } else {
            val localConstructor: Constructor<ApiImage> = this.constructorRef ?:
                    ApiImage::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the defaults constructor which arguments to replace with their
            // declared defaults, and the trailing null fills its marker parameter.
            localConstructor.newInstance(
                    small,
                    medium,
                    large,
                    isStreetView,
                    isVideo,
                    mask1,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("small")
        nullableStringAdapter.toJson(writer, value_.small)
        writer.name("medium")
        nullableStringAdapter.toJson(writer, value_.medium)
        writer.name("large")
        nullableStringAdapter.toJson(writer, value_.large)
        writer.name("is_street_view")
        booleanAdapter.toJson(writer, value_.isStreetView)
        writer.name("is_video")
        booleanAdapter.toJson(writer, value_.isVideo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiImage)"
}
