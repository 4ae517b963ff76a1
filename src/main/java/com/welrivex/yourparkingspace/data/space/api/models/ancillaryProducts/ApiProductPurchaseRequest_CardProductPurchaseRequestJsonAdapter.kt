/*
 * Converts a card purchase request between a JSON object with the keys products, card_id and
 * authentication_response and the Kotlin class. fromJson reads the keys in any order into local
 * variables. It records in a bit mask whether the one defaulted parameter was supplied. It then
 * builds the object with the plain constructor, or with a reflected default-argument constructor
 * cached in constructorRef. toJson writes the same three keys in a fixed order, through child
 * adapters created once from the Moshi instance.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts

import com.welrivex.yourparkingspace.data.space.api.models.ApiRequestProductVariant
import com.welrivex.yourparkingspace.data.space.api.models.AuthenticationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

@Suppress("unused")
class ApiProductPurchaseRequest_CardProductPurchaseRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiProductPurchaseRequest.CardProductPurchaseRequest>() {
    /**
     * selectName returns the position of a matched key in this list, so branches 0, 1 and 2 in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("products", "card_id", "authentication_response")

    private val listOfApiRequestProductVariantAdapter:
            JsonAdapter<List<ApiRequestProductVariant>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ApiRequestProductVariant::class.java,
            ),
            emptySet(),
            "products",
        )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "cardId",
    )

    private val nullableAuthenticationResponseAdapter:
            JsonAdapter<AuthenticationResponse?> =
        moshi.adapter(
            AuthenticationResponse::class.java,
            emptySet(),
            "authenticationResponse",
        )

    /**
     * Filled on the first decode that needs defaults and reused afterwards; two threads racing on
     * the first lookup each store an equivalent constructor.
     */
    @Volatile
    private var constructorRef:
            Constructor<ApiProductPurchaseRequest.CardProductPurchaseRequest>? = null

    /**
     * The capacity 74 is the exact length: a 21-character prefix, a 52-character class name and
     * the closing parenthesis.
     */
    override fun toString(): String =
        buildString(74) {
            append("GeneratedJsonAdapter(").append("ApiProductPurchaseRequest.CardProductPurchaseRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): ApiProductPurchaseRequest.CardProductPurchaseRequest {
        var productsValue: List<ApiRequestProductVariant>? = null
        var cardIdValue: Long? = null
        var authenticationResponseValue: AuthenticationResponse? = null

        // All bits start set, and a cleared bit means that parameter came from JSON; only bit 2
        // (authenticationResponse) is tracked, because products and cardId have no default.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for a required key fails at once, naming both the Kotlin
                // property and the JSON key.
                0 -> productsValue = listOfApiRequestProductVariantAdapter
                    .fromJson(reader)
                    ?: throw unexpectedNull(
                        "products",
                        "products",
                        reader,
                    )

                1 -> cardIdValue = longAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "cardId",
                        "card_id",
                        reader,
                    )

                2 -> {
                    authenticationResponseValue =
                        nullableAuthenticationResponseAdapter.fromJson(reader)
                    // Cleared even for an explicit null, so a present null is kept instead of
                    // being replaced by the default.
                    mask = mask and 0b11111111111111111111111111111011.toInt()
                }
            }
        }

        reader.endObject()

        // Equal only when authentication_response appeared; a body holding just products and
        // card_id leaves mask at -1 and takes the reflective path.
        return if (mask == 0b11111111111111111111111111111011.toInt()) {
            ApiProductPurchaseRequest.CardProductPurchaseRequest(
                products = productsValue
                    ?: throw missingProperty("products", "products", reader),
                cardId = cardIdValue
                    ?: throw missingProperty("cardId", "card_id", reader),
                authenticationResponse = authenticationResponseValue,
            )
        } else {
            // The types must match the class's synthetic constructor exactly: the three
            // parameters, then the int mask and the marker, or getDeclaredConstructor throws.
            val constructorRef =
                this.constructorRef ?: ApiProductPurchaseRequest.CardProductPurchaseRequest::class.java.getDeclaredConstructor(
                    List::class.java,
                    Long::class.javaPrimitiveType,
                    AuthenticationResponse::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }

            // Required keys are still checked on this path; the trailing null fills the marker
            // slot, and the set bit tells the constructor to use its default.
            constructorRef.newInstance(
                productsValue
                    ?: throw missingProperty("products", "products", reader),
                cardIdValue ?: throw missingProperty("cardId", "card_id", reader),
                authenticationResponseValue,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiProductPurchaseRequest.CardProductPurchaseRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("products")
        listOfApiRequestProductVariantAdapter.toJson(writer, value_.products)

        writer.name("card_id")
        longAdapter.toJson(writer, value_.cardId)

        writer.name("authentication_response")
        nullableAuthenticationResponseAdapter.toJson(writer, value_.authenticationResponse)

        writer.endObject()
    }
}
