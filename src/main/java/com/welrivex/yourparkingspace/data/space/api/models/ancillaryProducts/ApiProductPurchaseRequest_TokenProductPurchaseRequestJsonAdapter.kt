/*
 * Converts a token purchase request between JSON with the keys products, biller, token,
 * device_data and authentication_response and the Kotlin class. fromJson fills local variables in
 * any key order. It records in a bit mask which of the three defaulted parameters (biller,
 * deviceData, authenticationResponse) were supplied. It then picks the plain constructor when all
 * three were present, and a cached reflected default-argument constructor otherwise. toJson writes
 * all five keys in a fixed order, and biller and token share one non-null string adapter.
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
class ApiProductPurchaseRequest_TokenProductPurchaseRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiProductPurchaseRequest.TokenProductPurchaseRequest>() {
    /**
     * selectName returns indexes 0 to 4 in this order, so the when branches in fromJson rely on
     * it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "products", "biller", "token", "device_data",
            "authentication_response",
        )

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

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "biller",
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "deviceData")

    private val nullableAuthenticationResponseAdapter:
            JsonAdapter<AuthenticationResponse?> =
        moshi.adapter(
            AuthenticationResponse::class.java,
            emptySet(),
            "authenticationResponse",
        )

    /**
     * Looked up on the first decode that omits a defaulted key and reused afterwards.
     */
    @Volatile
    private var constructorRef:
            Constructor<ApiProductPurchaseRequest.TokenProductPurchaseRequest>? = null

    /**
     * 75 is the exact length: a 21-character prefix, a 53-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(75) {
            append("GeneratedJsonAdapter(").append("ApiProductPurchaseRequest.TokenProductPurchaseRequest").append(
                ')',
            )
        }

    override fun fromJson(reader: JsonReader): ApiProductPurchaseRequest.TokenProductPurchaseRequest {
        var productsValue: List<ApiRequestProductVariant>? = null
        var billerValue: String? = null
        var tokenValue: String? = null
        var deviceDataValue: String? = null
        var authenticationResponseValue: AuthenticationResponse? = null

        // Bit 1 tracks biller, bit 3 deviceData and bit 4 authenticationResponse; products and
        // token are required and have no bit.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> productsValue = listOfApiRequestProductVariantAdapter
                    .fromJson(reader)
                    ?: throw unexpectedNull(
                        "products",
                        "products",
                        reader,
                    )

                1 -> {
                    billerValue = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "biller",
                            "biller",
                            reader,
                        )
                    // Reached only after a non-null biller was read, because a JSON null throws
                    // first.
                    mask = mask and 0b11111111111111111111111111111101.toInt()
                }

                2 -> tokenValue = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "token",
                        "token",
                        reader,
                    )

                3 -> {
                    deviceDataValue = nullableStringAdapter.fromJson(reader)
                    // An explicit null device_data still clears bit 3, so null is stored instead
                    // of the default.
                    mask = mask and 0b11111111111111111111111111110111.toInt()
                }

                4 -> {
                    authenticationResponseValue =
                        nullableAuthenticationResponseAdapter.fromJson(reader)
                    mask = mask and 0b11111111111111111111111111101111.toInt()
                }
            }
        }

        reader.endObject()

        // The expected value has bits 1, 3 and 4 cleared; for example, a body without device_data
        // leaves bit 3 set, giving 0b...11101101, and takes the reflective path.
        return if (mask == 0b11111111111111111111111111100101.toInt()) {
            // The cast of billerValue holds here, because a cleared bit 1 means a non-null biller
            // was assigned.
            ApiProductPurchaseRequest.TokenProductPurchaseRequest(
                products = productsValue
                    ?: throw missingProperty("products", "products", reader),
                biller = billerValue as String,
                token = tokenValue
                    ?: throw missingProperty("token", "token", reader),
                deviceData = deviceDataValue,
                authenticationResponse = authenticationResponseValue,
            )
        } else {
            // The parameter list mirrors the constructor's five types plus the int mask and the
            // marker; billerValue may be null here, and the constructor replaces it with its
            // default while bit 1 is set.
            val constructorRef =
                this.constructorRef ?: ApiProductPurchaseRequest.TokenProductPurchaseRequest::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    AuthenticationResponse::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }

            // products and token are checked for absence on this path too; the final null fills
            // the marker parameter.
            constructorRef.newInstance(
                productsValue
                    ?: throw missingProperty("products", "products", reader),
                billerValue,
                tokenValue ?: throw missingProperty("token", "token", reader),
                deviceDataValue,
                authenticationResponseValue,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiProductPurchaseRequest.TokenProductPurchaseRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in declaration order, whatever order they were read in.
        writer.beginObject()
        writer.name("products")
        listOfApiRequestProductVariantAdapter.toJson(writer, value_.products)

        writer.name("biller")
        stringAdapter.toJson(writer, value_.biller)

        writer.name("token")
        stringAdapter.toJson(writer, value_.token)

        writer.name("device_data")
        nullableStringAdapter.toJson(writer, value_.deviceData)

        writer.name("authentication_response")
        nullableAuthenticationResponseAdapter.toJson(writer, value_.authenticationResponse)

        writer.endObject()
    }
}
