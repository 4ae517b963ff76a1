/*
 * Converts ApiVoucher objects to and from JSON objects with ten snake_case keys, handing each
 * value to a Moshi adapter that is fetched once in the constructor. fromJson reads the keys in any
 * order into nullable locals, and a bit mask records which keys appeared. It then calls the
 * ten-argument constructor, or, when some keys were absent, a cached reflective constructor that
 * takes the mask and fills in the class defaults. toJson writes the same ten keys back in a fixed
 * order.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiVoucherJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiVoucher>() {
    /**
     * The position of each name here is the number selectName returns, so this order must match
     * both the when branches in fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "expired", "expiry_date",
            "id", "label", "order", "type", "value", "usages", "min_purchase_price")

    /**
     * Shared by code, label and type; the trailing name only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "code")

    /**
     * The boxed Boolean type lets a JSON null come back as null instead of failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "expired")

    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
            "expiryDate")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val doubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "value")

    private val usagesAdapter: JsonAdapter<ApiUsages?> =
            moshi.adapter(ApiUsages::class.java, emptySet(), "usages")

    // Cached synthetic constructor used when some properties fall back to their defaults
    @Volatile
    private var constructorRef: Constructor<ApiVoucher>? = null

    /**
     * Expects the reader at the start of an object and consumes it through its closing brace.
     */
    override fun fromJson(reader: JsonReader): ApiVoucher {
        reader.beginObject()
        var code: String? = null
        // Each read property clears its bit; a bit still set means that property takes its default
        var mask0 = -1
        var expired: Boolean? = null
        var expiryDate: Date? = null
        var id: Int? = null
        var label: String? = null
        var order: Int? = null
        var type: String? = null
        var value: Double? = null
        var usages: ApiUsages? = null
        var minPurchasePrice: Double? = null
        // A repeated key overwrites the earlier value. A JSON null still clears the bit, so that
        // property becomes null rather than its default.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    // Bit 0 is for code; each later branch clears the next bit, up to 0x200 for
                    // min_purchase_price.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    expired = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    expiryDate = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    id = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    label = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    order = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    value = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    usages = usagesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    minPurchasePrice = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // All ten properties were present, so no defaults are needed
        if (mask0 == -1024) {
            // -1024 is -1 with bits 0 to 9 cleared (0xFFFFFC00), so only an object carrying all
            // ten keys reaches this direct call.
            return ApiVoucher(
                    code,
                    expired,
                    expiryDate,
                    id,
                    label,
                    order,
                    type,
                    value,
                    usages,
                    minPurchasePrice
            )
        }
        // The extra Int parameter receives the mask, and the marker type tells this constructor
        // apart from the ten-argument one; the lookup is stored in the volatile field for later
        // calls.
        val localConstructor: Constructor<ApiVoucher> = this.constructorRef
                ?: ApiVoucher::class.java.getDeclaredConstructor(String::class.java,
                        Boolean::class.javaObjectType, Date::class.java, Int::class.javaObjectType,
                        String::class.java, Int::class.javaObjectType, String::class.java,
                        Double::class.javaObjectType, ApiUsages::class.java,
                        Double::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: an object with only code and id gives a mask of -1 and ~1 and ~8 = -10, so the
        // other eight properties take their defaults; the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
                code,
                expired,
                expiryDate,
                id,
                label,
                order,
                type,
                value,
                usages,
                minPurchasePrice,
                mask0,
                null
        )
    }

    /**
     * Writes all ten keys in the order of options. Whether null values appear depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ApiVoucher?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("expired")
        booleanAdapter.toJson(writer, value_.expired)
        writer.name("expiry_date")
        dateAdapter.toJson(writer, value_.expiryDate)
        writer.name("id")
        integerAdapter.toJson(writer, value_.id)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("order")
        integerAdapter.toJson(writer, value_.order)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("value")
        doubleAdapter.toJson(writer, value_.value)
        writer.name("usages")
        usagesAdapter.toJson(writer, value_.usages)
        writer.name("min_purchase_price")
        // The min_purchase_price key is written from minPrice, while fromJson passes it as the
        // tenth constructor argument.
        doubleAdapter.toJson(writer, value_.minPrice)
        writer.endObject()
    }

    /**
     * A capacity of 32 fits the result exactly: 21 characters for the prefix, 10 for ApiVoucher
     * and 1 for the parenthesis.
     */
    override fun toString(): String = StringBuilder(32)
            .append("GeneratedJsonAdapter(").append("ApiVoucher").append(')')
            .toString()
}
