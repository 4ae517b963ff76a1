/*
 * Reads and writes ApiWhatThreeWords with Moshi, where every field is optional and may be null.
 * fromJson records in a bitmask which keys appeared. When all three keys appear, it calls the
 * normal constructor. Otherwise it reflectively calls the constructor that takes a mask, and
 * Kotlin fills in the default for each absent key. That constructor is looked up once and cached
 * in constructorRef.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiWhatThreeWordsJsonAdapter(moshi: Moshi): JsonAdapter<ApiWhatThreeWords>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "label",
        "words",
        "url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

    /**
     * Volatile, so a constructor stored by one thread is seen by others; two threads racing only
     * repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApiWhatThreeWords>? = null

    override fun toString(): String {
        return StringBuilder(39).apply {
            append("GeneratedJsonAdapter(").append("ApiWhatThreeWords").append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): ApiWhatThreeWords {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        // The mask starts with every bit set, and bits 0, 1 and 2 are cleared as label, words and
        // url are read. A bit still set at the end tells the constructor to use that parameter's
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Unlike the required-field adapters, a JSON null is accepted and stored here,
                    // and it still clears the bit because the key was present.
                    result0 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    result1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    result2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // With all three keys read, -1 with bits 0 to 2 cleared equals 0xfffffff8, so no defaults
        // are needed. {"words":"a"} leaves the mask at 0xfffffffd, so the else branch runs and
        // label and url take their defaults.
        if (mask0 == 0xfffffff8.toInt()) {
            return ApiWhatThreeWords(result0, result1, result2)
        } else {
            val localConstructor: Constructor<ApiWhatThreeWords> = this.constructorRef ?:
            ApiWhatThreeWords::class.java.getDeclaredConstructor(java.lang.String::class.java, java.lang.String::class.java,
                    java.lang.String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The mask selects the defaulted parameters, and the trailing null fills the marker
            // parameter that identifies this constructor.
            return localConstructor.newInstance(result0, result1, result2, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiWhatThreeWords?) {
        // A null object is rejected; nullSafe() is needed to write JSON null for the whole value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("words")
        nullableStringAdapter.toJson(writer, value.words)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
