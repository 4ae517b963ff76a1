/*
 * Converts ApiLongTermQuote to and from JSON with Moshi, mapping the two billing dates to
 * snake_case keys and the other fields to their property names. Reading walks the object once,
 * matches keys by their position in options, and records in a bitmask which properties appeared.
 * Writing emits the same six keys in the same order. Delegate adapters for Double, ApiCurrency and
 * String are fetched from the Moshi instance once, at construction, and reused on every call.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.data.models.ApiCurrency
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiLongTermQuoteJsonAdapter(moshi: Moshi) : JsonAdapter<ApiLongTermQuote>() {
    /**
     * Key order here fixes the index selectName returns in fromJson, and each index owns one mask
     * bit, so both must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value",
            "serviceFee", "deposit", "currency", "first_billing_date", "next_billing_date")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "value")

    private val nullableApiCurrencyAdapter: JsonAdapter<ApiCurrency?> = moshi.adapter(ApiCurrency::class.java, emptySet(), "currency")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstBillingDate")

    /**
     * Reflective constructor, looked up on the first read that misses a key and reused afterwards.
     * It is volatile so other threads see the stored reference, and a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApiLongTermQuote>? = null


    override fun toString(): String = "GeneratedJsonAdapter(ApiLongTermQuote)"

    override fun fromJson(reader: JsonReader): ApiLongTermQuote {
        var value: Double? = null
        var serviceFee: Double? = null
        var deposit: Double? = null
        var currency: ApiCurrency? = null
        var firstBillingDate: String? = null
        var nextBillingDate: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        // The mask starts at -1 with all 32 bits set, and each matched key clears its own bit.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra fields from the server don't
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is stored as null but still clears the bit, so an explicit null
                    // is recorded as present, not absent.
                    value = this.nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    serviceFee = this.nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    deposit = this.nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    currency = this.nullableApiCurrencyAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    firstBillingDate = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    nextBillingDate = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has exactly the low six bits cleared, meaning all six keys were seen, so the
        // plain constructor is called. If only deposit is missing, bit 2 stays set, the mask is
        // 0xffffffc4, and the else branch runs.
        return if (mask == 0xffffffc0.toInt()) {
            ApiLongTermQuote(value, serviceFee, deposit, currency, firstBillingDate, nextBillingDate)
        } else {
            // This constructor overload takes an extra Int mask plus a marker, and applies a
            // parameter's default wherever its bit is still set. The trailing null fills the
            // marker slot.
            val localConstructor: Constructor<ApiLongTermQuote> = this.constructorRef ?:
                    ApiLongTermQuote::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                            Double::class.javaObjectType, Double::class.javaObjectType, ApiCurrency::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            localConstructor.newInstance(value, serviceFee, deposit, currency, firstBillingDate, nextBillingDate, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiLongTermQuote?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written with the same spelling fromJson matches, so the date fields go out in
        // snake_case and can be read back.
        writer.name("value")
        this.nullableDoubleAdapter.toJson(writer, value_.value)
        writer.name("serviceFee")
        this.nullableDoubleAdapter.toJson(writer, value_.serviceFee)
        writer.name("deposit")
        this.nullableDoubleAdapter.toJson(writer, value_.deposit)
        writer.name("currency")
        this.nullableApiCurrencyAdapter.toJson(writer, value_.currency)
        writer.name("first_billing_date")
        this.nullableStringAdapter.toJson(writer, value_.firstBillingDate)
        writer.name("next_billing_date")
        this.nullableStringAdapter.toJson(writer, value_.nextBillingDate)
        writer.endObject()
    }
}
