/*
 * Converts ApiMppPurchaseResponse to and from JSON in which every key is optional. While reading,
 * mask0 records which of the five keys appeared by clearing one bit per key. If all five appeared,
 * the public constructor is called directly. Otherwise the Kotlin defaults constructor is invoked
 * by reflection with the mask, so absent properties take their declared defaults. That constructor
 * is looked up once and cached in constructorRef.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase

import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ApiMppPurchaseResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiMppPurchaseResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "session_id",
        "requires_action",
        "payment_intent_client_secret",
        "errors",
    )

    private val nullableApiMppPurchaseDetailsAdapter: JsonAdapter<ApiMppPurchaseDetails?> =
        moshi.adapter(
            ApiMppPurchaseDetails::class.java,
            emptySet(),
            "purchaseDetails",
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "sessionId",
    )

    /**
     * A non-null adapter is used for requires_action, so an explicit JSON null there is an error
     * even though the property has a default.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "requiresAction",
    )

    private val nullableListOfApiErrorAdapter: JsonAdapter<List<ApiError>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ApiError::class.java,
        ),
        emptySet(),
        "errors",
    )

    /**
     * Volatile so that a constructor cached by one thread is visible to others. Concurrent first
     * calls may each perform the lookup, which only repeats the same reflection.
     */
    @Volatile
    private var constructorRef: Constructor<ApiMppPurchaseResponse>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("ApiMppPurchaseResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ApiMppPurchaseResponse {
        var purchaseDetails: ApiMppPurchaseDetails? = null
        var sessionId: String? = null
        // Starts as false to mirror the property default, but is typed nullable, so the
        // direct-constructor path needs the cast below.
        var requiresAction: Boolean? = false
        var paymentIntentClientSecret: String? = null
        var errors: List<ApiError>? = null
        // Starts as -1 with all bits set; bit n stands for option n and is cleared when that key
        // is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    purchaseDetails = nullableApiMppPurchaseDetailsAdapter.fromJson(reader)
                    // Clears bit 0 for "data"; the branches below clear bits 1 through 4 for their
                    // keys, in option order.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    sessionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    requiresAction = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "requiresAction", "requires_action", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    paymentIntentClientSecret = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    errors = nullableListOfApiErrorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has its lowest five bits clear, which happens only when every key appeared.
        // Example: a body with just "data" and "session_id" leaves mask0 at 0xfffffffc. The
        // reflective path then runs, and requiresAction, paymentIntentClientSecret and errors fall
        // back to their defaults.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ApiMppPurchaseResponse(
                purchaseDetails = purchaseDetails,
                sessionId = sessionId,
                requiresAction = requiresAction as Boolean,
                paymentIntentClientSecret = paymentIntentClientSecret,
                errors = errors,
            )
        }
        // Reflectively invoke the synthetic defaults constructor marker with masks
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<ApiMppPurchaseResponse> =
            this.constructorRef ?: ApiMppPurchaseResponse::class.java.getDeclaredConstructor(
                ApiMppPurchaseDetails::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Set bits in the mask tell the defaults constructor which arguments to replace with
        // defaults. Values passed in those positions, such as the initial false for
        // requiresAction, are ignored. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            purchaseDetails,
            sessionId,
            requiresAction,
            paymentIntentClientSecret,
            errors,
            mask0,
            /* DefaultConstructorMarker */ null,
        )
    }

    /**
     * A null value is rejected; all five keys are written in option order through the same
     * adapters used for reading.
     */
    override fun toJson(writer: JsonWriter, value: ApiMppPurchaseResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableApiMppPurchaseDetailsAdapter.toJson(writer, value.purchaseDetails)

        writer.name("session_id")
        nullableStringAdapter.toJson(writer, value.sessionId)

        writer.name("requires_action")
        booleanAdapter.toJson(writer, value.requiresAction)

        writer.name("payment_intent_client_secret")
        nullableStringAdapter.toJson(writer, value.paymentIntentClientSecret)

        writer.name("errors")
        nullableListOfApiErrorAdapter.toJson(writer, value.errors)

        writer.endObject()
    }
}
