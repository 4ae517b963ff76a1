/*
 * Reads and writes ApiSeasonPricing as a JSON object with keys "billing", "cost" and "deposit",
 * passing each nested object to the adapter Moshi supplies for its type. fromJson clears one bit
 * in mask0 for each key it sees. At the end it calls the constructor directly only if all three
 * were seen. Otherwise it uses the synthetic defaults constructor, cached in constructorRef, and
 * absent parts fall back to null. toJson writes the three keys in a fixed order.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiSeasonPricingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiSeasonPricing>() {
    /**
     * Positions here give the selectName results 0, 1 and 2 that the when in fromJson matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("billing", "cost", "deposit")

    private val nullableApiSeasonBillingAdapter: JsonAdapter<ApiSeasonBilling?> =
        moshi.adapter(ApiSeasonBilling::class.java, emptySet(), "billing")

    private val nullableApiSeasonCostAdapter: JsonAdapter<ApiSeasonCost?> =
        moshi.adapter(ApiSeasonCost::class.java, emptySet(), "cost")

    private val nullableApiSeasonDepositAdapter: JsonAdapter<ApiSeasonDeposit?> =
        moshi.adapter(ApiSeasonDeposit::class.java, emptySet(), "deposit")

    @Volatile
    private var constructorRef: Constructor<ApiSeasonPricing>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ApiSeasonPricing").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiSeasonPricing {
        var billing: ApiSeasonBilling? = null
        var cost: ApiSeasonCost? = null
        var deposit: ApiSeasonDeposit? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice; the later value wins and its mask bit stays
            // cleared.
            when (reader.selectName(this.options)) {
                0 -> {
                    billing = nullableApiSeasonBillingAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    cost = nullableApiSeasonCostAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    deposit = nullableApiSeasonDepositAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, meaning all three keys were seen.
        // Example: only "cost" present leaves 0xfffffffd, so the defaults constructor gets bits 0
        // and 2 set and leaves billing and deposit null.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ApiSeasonPricing(
                billing = billing,
                cost = cost,
                deposit = deposit
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ApiSeasonPricing> = this.constructorRef ?:
                ApiSeasonPricing::class.java.getDeclaredConstructor(ApiSeasonBilling::class.java,
                ApiSeasonCost::class.java, ApiSeasonDeposit::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Arguments follow the synthetic signature: the three parameters, then the mask, then
            // null for the marker parameter.
            return localConstructor.newInstance(
                billing,
                cost,
                deposit,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiSeasonPricing?) {
        // A null value is refused here; callers that need JSON null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("billing")
        nullableApiSeasonBillingAdapter.toJson(writer, value.billing)
        writer.name("cost")
        nullableApiSeasonCostAdapter.toJson(writer, value.cost)
        writer.name("deposit")
        nullableApiSeasonDepositAdapter.toJson(writer, value.deposit)
        writer.endObject()
    }
}
