/*
 * Converts ApiFastTrackUpdateRequest to and from JSON, with price handled by the primitive Int
 * adapter and product_data by the product-data adapter. Because price has a default value,
 * fromJson records in a bit mask whether price was read. It then calls either the ordinary
 * constructor or, through reflection, the Kotlin constructor that applies defaults. toJson always
 * writes both keys.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiFastTrackUpdateRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiFastTrackUpdateRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("price", "product_data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "price")

    private val apiFastTrackUpdateProductDataAdapter: JsonAdapter<ApiFastTrackUpdateProductData> =
            moshi.adapter(ApiFastTrackUpdateProductData::class.java, emptySet(), "productData")

    @Volatile
    private var constructorRef: Constructor<ApiFastTrackUpdateRequest>? = null

    override fun toString(): String {
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("ApiFastTrackUpdateRequest").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ApiFastTrackUpdateRequest {
        // The 0 only fills the slot passed to the defaults constructor, and while bit 0 of the
        // mask is set that argument is replaced by the declared default.
        var price: Int? = 0
        var productData: ApiFastTrackUpdateProductData? = null
        // All bits are set, so every defaultable parameter uses its default until its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
                                                                                     reader)
                    // Clears bit 0, the price bit: -1 and -2 gives -2.
                    mask0 = mask0 and -2
                }
                1 -> {
                    productData = apiFastTrackUpdateProductDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("productData", "product_data", reader)
                }
            }
        }
        reader.endObject()
        // A value of -2 means price was present, so the plain constructor is enough. For example,
        // {"price": 500, "product_data": {...}} leaves mask0 at -2, while {"product_data": {...}}
        // leaves it at -1 and takes the else branch.
        return if (mask0 == -2) {
            @Suppress("UNCHECKED_CAST")
            ApiFastTrackUpdateRequest(
                    price = price!!,
                    productData = productData ?: throw Util.missingProperty(
                            "productData",
                            "product_data",
                            reader)
            )
        } else {
            // Missing fields fall back to the constructor defaults selected by the mask.
            val localConstructor: Constructor<ApiFastTrackUpdateRequest> = this.constructorRef ?:
                ApiFastTrackUpdateRequest::class.java.getDeclaredConstructor(Int::class.java,
                        ApiFastTrackUpdateProductData::class.java, Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the looked-up signature: price, productData, the mask, and null for
            // the marker parameter; productData is required in both branches.
            localConstructor.newInstance(
                    price,
                    productData ?: throw Util.missingProperty("productData", "product_data",
                            reader),
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiFastTrackUpdateRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("product_data")
        apiFastTrackUpdateProductDataAdapter.toJson(writer, value_.productData)
        writer.endObject()
    }
}
