/*
 * Converts the purchase response between JSON and ApiProductPurchaseResponse, whose four
 * properties all have defaults. fromJson gives each property one mask bit and clears that bit when
 * its key is read. It uses the plain constructor only when every key was present. Otherwise it
 * calls a reflected default-argument constructor cached in constructorRef, so missing keys take
 * the class defaults. toJson writes the four keys in a fixed order through the same child
 * adapters.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

@Suppress("unused")
class ApiProductPurchaseResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiProductPurchaseResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "data", "requires_action", "payment_intent_client_secret",
            "biller_id",
        )

    private val nullableListOfApiPurchasedProductVariantAdapter:
            JsonAdapter<List<ApiPurchasedProductVariant>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ApiPurchasedProductVariant::class.java,
            ),
            emptySet(),
            "data",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "requiresAction",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "paymentIntentClientSecret")

    /**
     * Boxed Long, because billerId is nullable; this matches the Long object parameter in the
     * reflected constructor.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "billerId")

    /**
     * Looked up on the first decode that lacks any key and reused by later calls.
     */
    @Volatile
    private var constructorRef: Constructor<ApiProductPurchaseResponse>? = null

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("ApiProductPurchaseResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): ApiProductPurchaseResponse {
        var dataValue: List<ApiPurchasedProductVariant>? = null
        // Starts as false rather than null, so the primitive boolean slot of the reflected
        // constructor never receives null when requires_action is absent.
        var requiresActionValue: Boolean? = false
        var paymentIntentClientSecretValue: String? = null
        var billerIdValue: Long? = null

        // Bits 0 to 3 stand for data, requiresAction, paymentIntentClientSecret and billerId, in
        // that order.
        var mask: Int = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here is accepted and still clears bit 0.
                    dataValue = nullableListOfApiPurchasedProductVariantAdapter
                        .fromJson(reader)
                    mask = mask and 0b11111111111111111111111111111110.toInt()
                }

                1 -> {
                    // requires_action may be missing but not null; an explicit null throws.
                    requiresActionValue = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "requiresAction",
                            "requires_action",
                            reader,
                        )
                    mask = mask and 0b11111111111111111111111111111101.toInt()
                }

                2 -> {
                    paymentIntentClientSecretValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b11111111111111111111111111111011.toInt()
                }

                3 -> {
                    billerIdValue = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0b11111111111111111111111111110111.toInt()
                }
            }
        }

        reader.endObject()

        // All four low bits are clear only when every key was read; a body with only
        // requires_action gives 0b...11111101 and goes to the reflective path.
        return if (mask == 0b11111111111111111111111111110000.toInt()) {
            ApiProductPurchaseResponse(
                data = dataValue,
                requiresAction = requiresActionValue as Boolean,
                paymentIntentClientSecret = paymentIntentClientSecretValue,
                billerId = billerIdValue,
            )
        } else {
            val constructorRef =
                this.constructorRef ?: ApiProductPurchaseResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }

            // No required-key checks happen here; absent keys arrive as null or false, and their
            // still-set bits make the constructor apply the defaults.
            constructorRef.newInstance(
                dataValue,
                requiresActionValue,
                paymentIntentClientSecretValue,
                billerIdValue,
                mask,
                null,
            )
        }
    }

    /**
     * A null value is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ApiProductPurchaseResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        nullableListOfApiPurchasedProductVariantAdapter.toJson(writer, value_.data)

        writer.name("requires_action")
        booleanAdapter.toJson(writer, value_.requiresAction)

        writer.name("payment_intent_client_secret")
        nullableStringAdapter.toJson(writer, value_.paymentIntentClientSecret)

        writer.name("biller_id")
        nullableLongAdapter.toJson(writer, value_.billerId)

        writer.endObject()
    }
}
