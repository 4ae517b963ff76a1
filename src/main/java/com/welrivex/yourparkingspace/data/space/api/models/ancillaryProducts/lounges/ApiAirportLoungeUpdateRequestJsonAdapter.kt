/*
 * Converts ApiAirportLoungeUpdateRequest to and from a JSON object with the keys "price" and
 * "product_data", using adapters taken from the given Moshi. Reading records in a bit mask whether
 * price appeared, then calls either the plain constructor or a default-argument constructor found
 * by reflection. Writing emits both keys.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiAirportLoungeUpdateRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiAirportLoungeUpdateRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("price", "product_data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "price")

    private val apiAirportLoungeUpdateProductDataAdapter: JsonAdapter<ApiAirportLoungeUpdateProductData> =
        moshi.adapter(ApiAirportLoungeUpdateProductData::class.java, emptySet(), "productData")

    @Volatile
    private var constructorRef: Constructor<ApiAirportLoungeUpdateRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"ApiAirportLoungeUpdateRequest"})"
    override fun fromJson(reader: JsonReader): ApiAirportLoungeUpdateRequest {
        reader.beginObject()
        var price: Int? = 0
        var productData: ApiAirportLoungeUpdateProductData? = null
        // All bits start set, and bit 0 is cleared once price is read, so -1 means price was
        // absent and 0xfffffffe (-2) means it was present.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected at once, while an absent key is only
                    // handled after the loop.
                    price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                        "price", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    productData = apiAirportLoungeUpdateProductDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productData",
                        "product_data", reader)
                }
            }
        }
        reader.endObject()
        // Example: {"price": 5, "product_data": {...}} leaves mask0 at -2, so the direct
        // constructor path is taken.
        if (mask0 == 0xfffffffe.toInt()) {
            return ApiAirportLoungeUpdateRequest(
                price!!,
                productData ?: throw Util.missingProperty("productData", "product_data", reader)
            )
        } else {
            // Price was absent, so Kotlin's default-argument constructor receives the values, the
            // mask and a null marker; the set bit 0 makes it use the declared default for price
            // instead of the passed 0.
            val localConstructor: Constructor<ApiAirportLoungeUpdateRequest> =
                this.constructorRef ?:
                ApiAirportLoungeUpdateRequest::class.java.getDeclaredConstructor(Int::class.java,
                    ApiAirportLoungeUpdateProductData::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                price,
                productData ?: throw Util.missingProperty("productData", "product_data", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiAirportLoungeUpdateRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("product_data")
        apiAirportLoungeUpdateProductDataAdapter.toJson(writer, value_.productData)
        writer.endObject()
    }
}
