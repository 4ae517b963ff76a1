/*
 * Reads and writes ApiPagedData<T> for the one concrete item type supplied at construction, and
 * builds the list adapter from that type. Reading tracks seen keys in a bitmask. When both "data"
 * and "meta" appear it uses the primary constructor; otherwise it uses the reflective
 * default-argument constructor. Writing always passes both keys to the writer.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

@OptIn(ExperimentalStdlibApi::class)
class ApiPagedDataJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<ApiPagedData<T>>() {
    init {
        // Moshi supplies one Type per type parameter. The single entry is T, and any other count
        // is rejected before any adapters are built.
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

    /**
     * Built from List of types[0], so the element type is resolved at runtime rather than from the
     * erased T.
     */
    private val nullableListOfTNullableAnyAdapter: JsonAdapter<List<T>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "data")

    private val nullableApiMetaAdapter: JsonAdapter<ApiMeta?> =
        moshi.adapter(ApiMeta::class.java, emptySet(), "meta")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ApiPagedData").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiPagedData<T> {
        var data: List<T>? = null
        var meta: ApiMeta? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Both fields are nullable, so a JSON null is accepted here instead of
                    // throwing, and the key's bit is still cleared.
                    data = nullableListOfTNullableAnyAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    meta = nullableApiMetaAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == 0xfffffffc.toInt()) {
            return ApiPagedData(
                data = data,
                meta = meta
            )
        } else {
            // The cast is unchecked because the constructor is looked up on the raw class. Its
            // signature is List, ApiMeta, the int mask and the marker.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ApiPagedData<T>> = this.constructorRef ?:
            (ApiPagedData::class.java.getDeclaredConstructor(List::class.java, ApiMeta::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<ApiPagedData<T>>).also { this.constructorRef = it }
            return localConstructor.newInstance(
                data,
                meta,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiPagedData<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfTNullableAnyAdapter.toJson(writer, value_.data)
        writer.name("meta")
        nullableApiMetaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }


    /**
     * Cached constructor shared by all reads on this adapter instance; it is set on the first read
     * that takes the default path.
     */
    @Volatile
    private var constructorRef: Constructor<ApiPagedData<T>>? = null
}
