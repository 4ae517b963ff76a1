/*
 * Converts ApiQuoteData to and from JSON. Each member is decoded by a Moshi adapter chosen for its
 * type. fromJson records in a bit mask which defaulted parameters were present in the JSON. If all
 * three were present, it calls the normal constructor. Otherwise it calls Kotlin's synthetic
 * defaults constructor, found by reflection and cached, so that absent members take the class
 * defaults. The value member has no default, so it must always be present and non-null.
 */
package com.welrivex.yourparkingspace.data.space.api.models.quote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiQuoteDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiQuoteData>() {
    /**
     * Index positions must match the when cases in fromJson: value 0, warning 1, products 2,
     * totalProductsValue 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("value", "warning", "products", "totalProductsValue")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "value")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "warning")

    private val listOfApiProductVariantQuoteResponseAdapter:
        JsonAdapter<List<ApiProductVariantQuoteResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ApiProductVariantQuoteResponse::class.java,
            ),
            emptySet(),
            "productVariantQuotes",
        )

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "totalProductsValue")

    @Volatile
    private var constructorRef: Constructor<ApiQuoteData>? = null

    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("ApiQuoteData").append(')')
        }

    override fun fromJson(reader: JsonReader): ApiQuoteData {
        var value_: Double? = null
        // Despite the names, value_ holds the JSON "value" number and value holds the "warning"
        // string.
        var value: String? = null
        var products: List<ApiProductVariantQuoteResponse>? = null
        var totalProductsValue: Double? = null
        // Each set bit means "use the default" for that constructor parameter. Bits 1, 2 and 3
        // stand for warning, products and totalProductsValue, and they are cleared as those keys
        // are read. Bit 0 (value) is never touched because value has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for value throws here, while an absent value throws only when
                    // the object is built.
                    value_ =
                        doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "value__",
                            "value",
                            reader,
                        )
                }
                1 -> {
                    // An explicit null still clears the bit, so it overrides the default rather
                    // than falling back to it.
                    value = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // Unlike the nullable members, products rejects an explicit null, so its bit
                    // is only cleared after a non-null list is stored.
                    products =
                        listOfApiProductVariantQuoteResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "productVariantQuotes",
                                "products",
                                reader,
                            )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    totalProductsValue = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: JSON with value 4.0 and warning "x" only gives mask0 = -1 and 0xfffffffd =
        // 0xfffffffd. That is not 0xfffffff1, so the reflective branch runs, and bits 2 and 3 make
        // products an empty list and totalProductsValue null.
        if (mask0 == 0xfffffff1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ApiQuoteData(
                value = value_ ?: throw Util.missingProperty("value__", "value", reader),
                warning = value,
                productVariantQuotes = products as List<ApiProductVariantQuoteResponse>,
                totalProductsValue = totalProductsValue,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                this.constructorRef ?: ApiQuoteData::class.java.getDeclaredConstructor(
                    Double::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    Double::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }
            // The trailing null fills the DefaultConstructorMarker parameter, and mask0 tells the
            // synthetic constructor which arguments to replace with defaults.
            return localConstructor.newInstance(
                value_ ?: throw Util.missingProperty("value__", "value", reader),
                value,
                products,
                totalProductsValue,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApiQuoteData?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four names are written every time. Null warning or totalProductsValue are handed to
        // their adapters as null.
        writer.beginObject()
        writer.name("value")
        doubleAdapter.toJson(writer, value_.value)
        writer.name("warning")
        nullableStringAdapter.toJson(writer, value_.warning)
        writer.name("products")
        listOfApiProductVariantQuoteResponseAdapter.toJson(
            writer,
            value_.productVariantQuotes,
        )
        writer.name("totalProductsValue")
        nullableDoubleAdapter.toJson(writer, value_.totalProductsValue)
        writer.endObject()
    }
}
