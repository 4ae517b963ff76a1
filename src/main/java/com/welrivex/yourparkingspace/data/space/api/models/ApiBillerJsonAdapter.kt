/*
 * Reads and writes ApiBiller as a JSON object with the keys name and slug, both decoded by one
 * nullable String adapter. fromJson tracks which keys appeared in a bit mask. If both appeared, it
 * calls the constructor directly; otherwise it uses the default-argument constructor, looked up
 * once by reflection and then cached.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ApiBillerJsonAdapter(moshi: Moshi) : JsonAdapter<ApiBiller>() {

    /**
     * Index 0 is name and index 1 is slug, matching the when branches and bits 0x1 and 0x2 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "slug")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<ApiBiller>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ApiBiller"})"
    }

    override fun fromJson(reader: JsonReader): ApiBiller {
        reader.beginObject()
        // Starts with every bit set. Reading name clears 0x1 and reading slug clears 0x2, and
        // unknown keys are skipped without changing the mask.
        var mask0 = -1
        var name: String? = null
        var slug: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    slug = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits are cleared. If JSON has only "slug", mask0 stays 0xfffffffd,
        // and the reflective path lets name take its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            ApiBiller(name, slug)
        } else {
            // The extra Int and DefaultConstructorMarker parameters receive the mask and null. The
            // constructor reference is cached in the @Volatile field for later calls.
            val localConstructor: Constructor<ApiBiller> =
                this.constructorRef ?: ApiBiller::
                class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                    .also<Constructor<ApiBiller>> {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(name, slug, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiBiller?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() " +
                    "to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.endObject()
    }
}
