/*
 * Reads and writes ApiMppPaymentData, whose four fields all have default values. fromJson records
 * each key it reads by clearing a bit in mask0. If all four keys were present, it calls the normal
 * constructor. Otherwise it passes the mask to Kotlin's defaults constructor, found by reflection
 * and cached, so that each absent field takes its declared default. toJson always writes all four
 * keys.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ApiMppPaymentDataJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMppPaymentData>() {
    /**
     * Caches the constructor found by reflection. If two threads race, both look up the same
     * constructor, so either result is fine to keep.
     */
    @Volatile
    private var constructorRef: Constructor<ApiMppPaymentData>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("payment_method_id",
                "payment_method_token", "payment_intent_client_secret", "payment_intent_id")

      private val nullableIntAdapter: JsonAdapter<Int?> =
             moshi.adapter(Int::class.javaObjectType, emptySet(), "methodId")

      private val nullableStringAdapter: JsonAdapter<String?> =
             moshi.adapter(String::class.java, emptySet(), "methodToken")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ApiMppPaymentData").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiMppPaymentData {
        var methodId: Int? = null
        var methodToken: String? = null
        var clientSecret: String? = null
        var intentId: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    methodId = nullableIntAdapter.fromJson(reader)
                    // Bit 1 stands for methodId. An explicit JSON null still clears the bit, so
                    // the null counts as a supplied value rather than a default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    methodToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    clientSecret = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    intentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 has every bit set. Clearing bits 1, 2, 4 and 8 leaves binary ...11110000, which is
        // -16, so this branch runs only when all four keys were seen.
        if (mask0 == -16) {
            return ApiMppPaymentData(
                methodId = methodId,
                methodToken = methodToken,
                clientSecret = clientSecret,
                intentId = intentId
            )
        }
        // Missing properties fall back to their defaults via the synthetic defaults constructor
        val localConstructor: Constructor<ApiMppPaymentData> = this.constructorRef
            ?: ApiMppPaymentData::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Set bits tell the constructor which parameters take their defaults. For example, JSON
        // holding only payment_method_id gives a mask0 of -2, so the other three fields fall back
        // to null. The trailing null fills the marker parameter.
        return localConstructor.newInstance(methodId, methodToken, clientSecret, intentId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ApiMppPaymentData?): Unit = with(writer) {
        // Nullable callers must wrap this adapter with nullSafe(), because it accepts only a
        // non-null value.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("payment_method_id")
        nullableIntAdapter.toJson(writer, value_.methodId)
        name("payment_method_token")
        nullableStringAdapter.toJson(writer, value_.methodToken)
        name("payment_intent_client_secret")
        nullableStringAdapter.toJson(writer, value_.clientSecret)
        name("payment_intent_id")
        nullableStringAdapter.toJson(writer, value_.intentId)
        endObject()
    }
}
