/*
 * Reads and writes the reservation reply as a JSON object with seven keys. Each key is handled by
 * a nullable Moshi adapter that is built once in the constructor. fromJson walks the object,
 * matches each key against the options table, stores the value, clears that key's bit in a mask
 * and skips any unknown key. When every key was seen, it calls the constructor directly. Otherwise
 * it reflectively calls the synthetic defaults constructor, caching it after first use, so absent
 * keys get their declared defaults. toJson writes all seven keys in a fixed order.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.data.models.ApiCurrency
import com.welrivex.yourparkingspace.data.models.ApiData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ApiReserveResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiReserveResponse>() {
    /**
     * selectName returns a position in this list, and the branches in fromJson match on that
     * position, so reordering or inserting a name here needs the same change there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reservation_id",
            "price", "price_before_discount", "quote_id", "serviceFee", "currency",
            "billers")

    /**
     * Serves both reservation_id and quote_id; in the same way, the string adapter below serves
     * both price and serviceFee.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "reservationId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "price")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "priceBeforeDiscount")

    private val nullableApiCurrencyAdapter: JsonAdapter<ApiCurrency?> = moshi.adapter(ApiCurrency::class.java,
            emptySet(), "currency")

    private val nullableApiDataOfListOfApiBillerAdapter: JsonAdapter<ApiData<List<ApiBiller>>?> =
            moshi.adapter(Types.newParameterizedType(ApiData::class.java, Types.newParameterizedType(List::class.java,
            ApiBiller::class.java)), emptySet(), "billers")

    /**
     * Filled lazily the first time an object arrives with a key missing. It is volatile so other
     * threads see the cached constructor, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApiReserveResponse>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ApiReserveResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiReserveResponse {
        var reservationId: Long? = null
        var price: String? = null
        var priceBeforeDiscount: Double? = null
        var quoteId: Long? = null
        var serviceFee: String? = null
        var currency: ApiCurrency? = null
        var billers: ApiData<List<ApiBiller>>? = null
        // Starts with all bits set, and reading option n clears bit n. A set bit therefore means
        // the key never appeared, while a key present with a JSON null value still clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key is consumed together with its value so the reader stays
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    reservationId = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    price = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    priceBeforeDiscount = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    quoteId = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    serviceFee = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    currency = this.nullableApiCurrencyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    billers = this.nullableApiDataOfListOfApiBillerAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the low seven bits cleared, meaning all seven keys were present. If only
        // billers is missing, bit 6 stays set and mask0 is -64, so the reflective path runs.
        if (mask0 == -128) {
            return ApiReserveResponse(reservationId = reservationId, price = price,
                    priceBeforeDiscount = priceBeforeDiscount, quoteId = quoteId,
                    serviceFee = serviceFee, currency = currency, billers = billers)
        } else {
            val localConstructorRef = this.constructorRef
                    ?: ApiReserveResponse::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                    String::class.java, Double::class.javaObjectType, Long::class.javaObjectType,
                    String::class.java, ApiCurrency::class.java, ApiData::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // The mask goes in as the trailing Int, so the constructor applies defaults to every
            // parameter whose bit is still set; the final null fills the DefaultConstructorMarker
            // slot.
            return localConstructorRef.newInstance(reservationId, price, priceBeforeDiscount,
                    quoteId, serviceFee, currency, billers, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiReserveResponse?) {
        if (value_ == null) {
            // A null value is rejected here, so callers that need to write null must wrap this
            // adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is written even when it is null; whether null members appear in the
        // output depends on the JsonWriter's serializeNulls setting.
        writer.name("reservation_id")
        this.nullableLongAdapter.toJson(writer, value_.reservationId)
        writer.name("price")
        this.nullableStringAdapter.toJson(writer, value_.price)
        writer.name("price_before_discount")
        this.nullableDoubleAdapter.toJson(writer, value_.priceBeforeDiscount)
        writer.name("quote_id")
        this.nullableLongAdapter.toJson(writer, value_.quoteId)
        writer.name("serviceFee")
        this.nullableStringAdapter.toJson(writer, value_.serviceFee)
        writer.name("currency")
        this.nullableApiCurrencyAdapter.toJson(writer, value_.currency)
        writer.name("billers")
        this.nullableApiDataOfListOfApiBillerAdapter.toJson(writer, value_.billers)
        writer.endObject()
    }
}
