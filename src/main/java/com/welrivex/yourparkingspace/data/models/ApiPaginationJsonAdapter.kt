/*
 * Reads and writes ApiPagination as a JSON object with five integer keys: "total", "count",
 * "per_page", "current_page" and "total_pages". Reading uses one bit per key in a mask. When all
 * five keys appear, the normal constructor is used; otherwise the synthetic default-argument
 * constructor, found by reflection, fills the absent ones from the class defaults. Writing emits
 * all five keys in a fixed order.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class ApiPaginationJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPagination>() {
    /**
     * A key's index in this list is its bit number in mask: total is bit 0 (0x1), up to
     * total_pages at bit 4 (0x10).
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("total", "count", "per_page", "current_page", "total_pages")

    /**
     * One Int adapter serves all five keys.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "total")

    @Volatile
    private var constructorRef: Constructor<ApiPagination>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ApiPagination").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiPagination {
        // These zeros are only placeholders. On the default path the constructor ignores any value
        // whose mask bit is still set.
        var total: Int? = 0
        var count: Int? = 0
        var perPage: Int? = 0
        var currentPage: Int? = 0
        var totalPages: Int? = 0
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null for any key throws, naming both the Kotlin property and the JSON key.
                    // If a key repeats, the last value is kept.
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
                            "total", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                            "count", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    perPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perPage",
                            "per_page", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    currentPage = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("currentPage", "current_page", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    totalPages = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("totalPages", "total_pages", reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Keys outside the five are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the five low bits cleared. For example, JSON with only total and
        // count leaves mask at 0xfffffffc, with bits 2 to 4 set, so perPage, currentPage and
        // totalPages take their defaults.
        if (mask == 0xffffffe0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return ApiPagination(
                total = total!!,
                count = count!!,
                perPage = perPage!!,
                currentPage = currentPage!!,
                totalPages = totalPages!!
            )
        } else {
            // Looked up once using six ints (the five fields plus the mask) and the marker type,
            // then kept in constructorRef.
            val localConstructor: Constructor<ApiPagination> = this.constructorRef ?:
                    ApiPagination::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // The argument order must match the constructor's parameter order, with mask just
            // before the null marker.
            return localConstructor.newInstance(
                total,
                count,
                perPage,
                currentPage,
                totalPages,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiPagination?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("per_page")
        intAdapter.toJson(writer, value_.perPage)
        writer.name("current_page")
        intAdapter.toJson(writer, value_.currentPage)
        writer.name("total_pages")
        intAdapter.toJson(writer, value_.totalPages)
        writer.endObject()
    }
}
