/*
 * Reads and writes ApiRequestProductVariant as a JSON object, using one String adapter for id and
 * key and one nullable Int adapter shared by price and convenience_fee. fromJson rejects a null or
 * missing id or key and tracks in a bitmask which optional keys appeared. That mask chooses
 * between the direct constructor and a cached reflective one that applies the class's null
 * defaults. toJson emits every property under its JSON name.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.common.data.model.ApiRequestProductData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiRequestProductVariantJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiRequestProductVariant>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "key", "price",
            "product_data", "convenience_fee")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Uses the boxed Int type so the adapter can yield null; the same instance serves both price
     * and convenience_fee.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "price")

    private val nullableApiRequestProductDataAdapter: JsonAdapter<ApiRequestProductData?> =
            moshi.adapter(ApiRequestProductData::class.java, emptySet(), "productData")

    @Volatile
    private var constructorRef: Constructor<ApiRequestProductVariant>? = null

    override fun fromJson(reader: JsonReader): ApiRequestProductVariant {
        var id: String? = null
        var key: String? = null
        var price: Int? = null
        var productData: ApiRequestProductData? = null
        var convenienceFee: Int? = null
        // id and key never touch the mask, so bits 0 and 1 stay set; price clears bit 2,
        // product_data bit 3 and convenience_fee bit 4.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for id fails here with unexpectedNull, while an absent
                    // id is caught only after the loop with missingProperty; key follows the same
                    // rule.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)

                }
                1 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                            reader)

                }
                2 -> {
                    price = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    productData = nullableApiRequestProductDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    convenienceFee = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All optional properties were present: the primary constructor can be used directly
        if (mask0 == 0xffffffe3.toInt()) {
            return ApiRequestProductVariant(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                key = key ?: throw Util.missingProperty("key", "key", reader),
                price = price,
                productData = productData,
                convenienceFee = convenienceFee
            )
        } else {
            // Example: {"id":"a","key":"b","price":5} gives mask0 = -1 and ~0x4 = 0xfffffffb,
            // which is not 0xffffffe3, so this path runs and bits 3 and 4 make productData and
            // convenienceFee fall back to null.
            val localConstructorRef= this.constructorRef
            ?: ApiRequestProductVariant::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    ApiRequestProductData::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .apply { this@ApiRequestProductVariantJsonAdapter.constructorRef= this }
            // The required checks are repeated here because this branch bypasses the direct
            // constructor call above; the final null fills the marker parameter.
            return localConstructorRef.newInstance(id ?: throw Util.missingProperty("id", "id",
                    reader), key ?: throw Util.missingProperty("key", "key", reader),
                    price, productData, convenienceFee, mask0, null)
        }
    }

    /**
     * Every key is written, optional ones included, in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value_: ApiRequestProductVariant?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("price")
        nullableIntAdapter.toJson(writer, value_.price)
        writer.name("product_data")
        nullableApiRequestProductDataAdapter.toJson(writer, value_.productData)
        writer.name("convenience_fee")
        nullableIntAdapter.toJson(writer, value_.convenienceFee)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("ApiRequestProductVariant").append(')')
        }
    }
}
