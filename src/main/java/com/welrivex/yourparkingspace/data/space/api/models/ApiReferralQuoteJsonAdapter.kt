/*
 * Converts ApiReferralQuote to and from a JSON object keyed price, currency and voucher. Each
 * value is handed to a nested Moshi adapter fetched once at construction. fromJson records in a
 * bitmask which keys appeared and uses it to choose between the plain constructor and a cached
 * reflective one that gives absent properties their defaults. toJson writes all three keys in a
 * fixed order.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.data.models.ApiCurrency
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiReferralQuoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiReferralQuote>() {
    /**
     * selectName returns the index in this list, so the when branches 0 to 2 depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("price", "currency", "voucher")

    private val nullableApiPriceAdapter: JsonAdapter<ApiPrice?> =
        moshi.adapter(ApiPrice::class.java, emptySet(), "price")

    private val nullableApiCurrencyAdapter: JsonAdapter<ApiCurrency?> =
        moshi.adapter(ApiCurrency::class.java, emptySet(), "currency")

    private val nullableApiReferralAdapter: JsonAdapter<ApiReferral?> =
        moshi.adapter(ApiReferral::class.java, emptySet(), "voucher")

    /**
     * Resolved on the first object with an absent key and reused after that; two threads racing
     * here simply resolve the same constructor twice.
     */
    @Volatile
    private var constructorRef: Constructor<ApiReferralQuote>? = null

    override fun fromJson(reader: JsonReader): ApiReferralQuote {
        var price: ApiPrice? = null
        var currency: ApiCurrency? = null
        var voucher: ApiReferral? = null
        // Every bit starts set and each key read clears its own (price bit 0, currency bit 1,
        // voucher bit 2); an explicit JSON null still clears the bit, so null is passed instead of
        // the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    price = nullableApiPriceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    currency = nullableApiCurrencyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    voucher = nullableApiReferralAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three properties were present: the primary constructor can be used directly
        if (mask0 == 0xfffffff8.toInt()) {
            return ApiReferralQuote(
                price = @Suppress("UNCHECKED_CAST") (price as ApiPrice?),
                currency = @Suppress("UNCHECKED_CAST") (currency as ApiCurrency?),
                voucher = @Suppress("UNCHECKED_CAST") (voucher as ApiReferral?)
            )
        } else {
            // Example: only price present leaves mask0 at 0xfffffffe, so bits 1 and 2 tell this
            // constructor to default currency and voucher; the trailing null fills its marker
            // parameter.
            val localConstructorRef= this.constructorRef
            ?: ApiReferralQuote::class.java.getDeclaredConstructor(
                ApiPrice::class.java,
                ApiCurrency::class.java,
                ApiReferral::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .apply { this@ApiReferralQuoteJsonAdapter.constructorRef= this }
            return localConstructorRef.newInstance(price, currency, voucher, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiReferralQuote?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        nullableApiPriceAdapter.toJson(writer, value_.price)
        writer.name("currency")
        nullableApiCurrencyAdapter.toJson(writer, value_.currency)
        writer.name("voucher")
        nullableApiReferralAdapter.toJson(writer, value_.voucher)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("ApiReferralQuote").append(')')
        }
    }
}
