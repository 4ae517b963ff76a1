/*
 * Reads and writes ApiSeasonCost as a JSON object with keys "total" and "per_month", passing each
 * value to an adapter fetched from Moshi once, in the constructor. fromJson records in a bit mask
 * which parameters it saw. It then calls the constructor directly, or calls the reflective
 * defaults constructor, cached in constructorRef, so that missing keys keep their declared
 * defaults. toJson writes both keys in a fixed order.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiSeasonCostJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiSeasonCost>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total", "per_month")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
        "total")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(),
        "perMonth")

    @Volatile
    private var constructorRef: Constructor<ApiSeasonCost>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ApiSeasonCost").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiSeasonCost {
        var total: Double? = null
        var perMonth: Float? = 0f
        // All bits set means every parameter still uses its default; reading a key clears its bit
        // (bit 0 for total, bit 1 for perMonth).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    total = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    perMonth = floatAdapter.fromJson(reader)
                    // perMonth is non-nullable in ApiSeasonCost, so a null read is reported
                    // through Util.unexpectedNull, naming both the property and its JSON key.
                    if (perMonth == null) {
                        throw Util.unexpectedNull("perMonth", "per_month", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the unmatched key and skipValue its
                    // whole value, nested objects included, so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: both keys present gives -1 & ~1 & ~2 = 0xfffffffc, the direct path. Only total
        // present leaves 0xfffffffe, so the reflective path runs with bit 1 set and perMonth takes
        // its default 0f.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ApiSeasonCost(
                total = total,
                perMonth = perMonth!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ApiSeasonCost> = this.constructorRef ?:
                ApiSeasonCost::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                total,
                perMonth,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiSeasonCost?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("total")
        // A null total is handed to the writer as is; Moshi's JsonWriter omits a null-valued name
        // unless serializeNulls is enabled.
        nullableDoubleAdapter.toJson(writer, value.total)
        writer.name("per_month")
        floatAdapter.toJson(writer, value.perMonth)
        writer.endObject()
    }
}
