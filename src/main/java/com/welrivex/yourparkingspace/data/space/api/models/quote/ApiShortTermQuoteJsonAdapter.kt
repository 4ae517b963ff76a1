/*
 * Converts ApiShortTermQuote to and from JSON. Each of the six constructor parameters has a
 * default, so fromJson tracks in a bit mask which keys were read. If all six appeared, it calls
 * the ordinary constructor. Otherwise it calls the synthetic defaults constructor, looked up by
 * reflection once and cached, so that absent members take their declared defaults. Every member
 * except products accepts an explicit JSON null, and nothing is required, so an empty object
 * decodes to an instance of all defaults.
 */
package com.welrivex.yourparkingspace.data.space.api.models.quote

import com.welrivex.yourparkingspace.data.models.ApiCurrency
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiShortTermQuoteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiShortTermQuote>() {
    /**
     * The positions here are the when indexes in fromJson, from value at 0 to upsell at 5.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "value",
            "serviceFee",
            "currency",
            "products",
            "totalProductsValue",
            "upsell",
        )

    /**
     * One nullable Double adapter serves value, serviceFee and totalProductsValue.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "value")

    private val nullableApiCurrencyAdapter: JsonAdapter<ApiCurrency?> =
        moshi.adapter(ApiCurrency::class.java, emptySet(), "currency")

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

    private val nullableApiUpsellAdapter: JsonAdapter<ApiUpsell?> =
        moshi.adapter(ApiUpsell::class.java, emptySet(), "upsell")

    @Volatile
    private var constructorRef: Constructor<ApiShortTermQuote>? = null

    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("ApiShortTermQuote").append(')')
        }

    override fun fromJson(reader: JsonReader): ApiShortTermQuote {
        var value: Double? = null
        var serviceFee: Double? = null
        var currency: ApiCurrency? = null
        var products: List<ApiProductVariantQuoteResponse>? = null
        var totalProductsValue: Double? = null
        var upsell: ApiUpsell? = null
        // Bits 0 to 5 follow the parameter order value, serviceFee, currency, products,
        // totalProductsValue, upsell. A set bit means "use the default", and each read key clears
        // its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    value = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    serviceFee = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    currency = nullableApiCurrencyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // products is the only member that rejects an explicit null, and its bit is
                    // cleared only after a non-null list is stored.
                    products =
                        listOfApiProductVariantQuoteResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "productVariantQuotes",
                                "products",
                                reader,
                            )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    totalProductsValue = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    upsell = nullableApiUpsellAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with bits 0 to 5 cleared, that is, all six keys were seen. Example:
        // {"value": 3.0} leaves mask0 = 0xfffffffe, so the reflective path runs and the other five
        // take their defaults.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ApiShortTermQuote(
                value = value,
                serviceFee = serviceFee,
                currency = currency,
                productVariantQuotes = products as List<ApiProductVariantQuoteResponse>,
                totalProductsValue = totalProductsValue,
                upsell = upsell,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                this.constructorRef ?: ApiShortTermQuote::class.java.getDeclaredConstructor(
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    ApiCurrency::class.java,
                    List::class.java,
                    Double::class.javaObjectType,
                    ApiUpsell::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // mask0 tells the synthetic constructor which arguments to ignore in favour of
            // defaults. The final null fills the DefaultConstructorMarker parameter.
            return localConstructor.newInstance(
                value,
                serviceFee,
                currency,
                products,
                totalProductsValue,
                upsell,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApiShortTermQuote?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six names are written on every call, including members that are null, which are
        // passed to their adapters as null.
        writer.beginObject()
        writer.name("value")
        nullableDoubleAdapter.toJson(writer, value_.value)
        writer.name("serviceFee")
        nullableDoubleAdapter.toJson(writer, value_.serviceFee)
        writer.name("currency")
        nullableApiCurrencyAdapter.toJson(writer, value_.currency)
        writer.name("products")
        listOfApiProductVariantQuoteResponseAdapter.toJson(
            writer,
            value_.productVariantQuotes,
        )
        writer.name("totalProductsValue")
        nullableDoubleAdapter.toJson(writer, value_.totalProductsValue)
        writer.name("upsell")
        nullableApiUpsellAdapter.toJson(writer, value_.upsell)
        writer.endObject()
    }
}
